/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13800 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 71: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage71 {
  public static final int[][] tiles = StageLayout.tiles(313, 13800);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(55, 13800);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(901, 13800);
}
