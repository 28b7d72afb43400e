/*
 * Builds its three tile tables once on class load from StageLayout, all with width 11912 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 3: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage3 {
  public static final int[][] tiles = StageLayout.tiles(225, 11912);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(53, 11912);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(632, 11912);
}
