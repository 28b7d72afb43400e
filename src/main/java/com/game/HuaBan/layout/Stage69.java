/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13976 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 69: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage69 {
  public static final int[][] tiles = StageLayout.tiles(305, 13976);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(61, 13976);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(815, 13976);
}
