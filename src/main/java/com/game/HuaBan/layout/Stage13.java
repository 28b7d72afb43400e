/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12512 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 13: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage13 {
  public static final int[][] tiles = StageLayout.tiles(245, 12512);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(28, 12512);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(674, 12512);
}
