/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12984 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 63: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage63 {
  public static final int[][] tiles = StageLayout.tiles(312, 12984);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(62, 12984);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(879, 12984);
}
