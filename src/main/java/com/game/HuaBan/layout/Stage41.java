/*
 * Builds its three tile tables once on class load from StageLayout, all with width 15504 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 41: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage41 {
  public static final int[][] tiles = StageLayout.tiles(371, 15504);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(79, 15504);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1030, 15504);
}
