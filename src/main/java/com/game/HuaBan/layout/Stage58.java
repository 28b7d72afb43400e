/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16416 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 58: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage58 {
  public static final int[][] tiles = StageLayout.tiles(381, 16416);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(89, 16416);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1074, 16416);
}
