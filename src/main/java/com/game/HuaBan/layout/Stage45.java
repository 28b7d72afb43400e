/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16224 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 45: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage45 {
  public static final int[][] tiles = StageLayout.tiles(312, 16224);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(89, 16224);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(886, 16224);
}
