/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14128 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 5: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage5 {
  public static final int[][] tiles = StageLayout.tiles(216, 14128);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(50, 14128);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(627, 14128);
}
