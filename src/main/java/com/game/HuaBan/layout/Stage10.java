/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14136 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 10: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage10 {
  public static final int[][] tiles = StageLayout.tiles(261, 14136);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(63, 14136);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(830, 14136);
}
