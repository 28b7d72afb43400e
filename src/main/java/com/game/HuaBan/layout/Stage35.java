/*
 * Builds its three tile tables once on class load from StageLayout, all with width 15776 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 35: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage35 {
  public static final int[][] tiles = StageLayout.tiles(328, 15776);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(100, 15776);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(878, 15776);
}
