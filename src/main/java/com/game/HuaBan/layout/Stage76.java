/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16728 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 76: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage76 {
  public static final int[][] tiles = StageLayout.tiles(400, 16728);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(67, 16728);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1054, 16728);
}
