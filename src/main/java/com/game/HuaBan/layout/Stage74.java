/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16160 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 74: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage74 {
  public static final int[][] tiles = StageLayout.tiles(304, 16160);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(64, 16160);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(895, 16160);
}
