/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14168 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 48: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage48 {
  public static final int[][] tiles = StageLayout.tiles(287, 14168);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(77, 14168);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(906, 14168);
}
