/*
 * Builds its three tile tables once on class load from StageLayout, all with width 15872 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 42: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage42 {
  public static final int[][] tiles = StageLayout.tiles(345, 15872);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(64, 15872);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(906, 15872);
}
