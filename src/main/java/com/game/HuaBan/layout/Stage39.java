/*
 * Builds its three tile tables once on class load from StageLayout, all with width 18952 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 39: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage39 {
  public static final int[][] tiles = StageLayout.tiles(375, 18952);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(61, 18952);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1027, 18952);
}
