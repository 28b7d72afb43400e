/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14744 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 12: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage12 {
  public static final int[][] tiles = StageLayout.tiles(335, 14744);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(43, 14744);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(899, 14744);
}
