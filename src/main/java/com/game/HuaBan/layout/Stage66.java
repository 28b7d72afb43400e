/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16656 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 66: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage66 {
  public static final int[][] tiles = StageLayout.tiles(353, 16656);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(71, 16656);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(955, 16656);
}
