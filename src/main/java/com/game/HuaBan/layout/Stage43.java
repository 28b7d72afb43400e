/*
 * Builds its three tile tables once on class load from StageLayout, all with width 18040 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 43: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage43 {
  public static final int[][] tiles = StageLayout.tiles(404, 18040);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(71, 18040);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(961, 18040);
}
