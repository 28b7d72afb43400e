/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14304 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 25: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage25 {
  public static final int[][] tiles = StageLayout.tiles(263, 14304);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(36, 14304);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(817, 14304);
}
