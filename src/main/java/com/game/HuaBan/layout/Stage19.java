/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14800 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 19: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage19 {
  public static final int[][] tiles = StageLayout.tiles(244, 14800);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(37, 14800);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(700, 14800);
}
