/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16088 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 60: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage60 {
  public static final int[][] tiles = StageLayout.tiles(312, 16088);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(94, 16088);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(929, 16088);
}
