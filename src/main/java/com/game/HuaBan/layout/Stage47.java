/*
 * Builds its three tile tables once on class load from StageLayout, all with width 15192 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 47: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage47 {
  public static final int[][] tiles = StageLayout.tiles(336, 15192);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(77, 15192);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(880, 15192);
}
