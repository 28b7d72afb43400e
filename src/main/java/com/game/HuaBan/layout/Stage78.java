/*
 * Builds its three tile tables once on class load from StageLayout, all with width 17608 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 78: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage78 {
  public static final int[][] tiles = StageLayout.tiles(400, 17608);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(57, 17608);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1159, 17608);
}
