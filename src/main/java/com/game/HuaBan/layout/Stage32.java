/*
 * Builds its three tile tables once on class load from StageLayout, all with width 10560 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 32: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage32 {
  public static final int[][] tiles = StageLayout.tiles(213, 10560);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(33, 10560);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(546, 10560);
}
