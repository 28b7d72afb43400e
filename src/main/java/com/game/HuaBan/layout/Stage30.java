/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16296 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 30: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage30 {
  public static final int[][] tiles = StageLayout.tiles(287, 16296);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(42, 16296);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(847, 16296);
}
