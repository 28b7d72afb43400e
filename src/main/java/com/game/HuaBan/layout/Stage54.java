/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13456 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 54: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage54 {
  public static final int[][] tiles = StageLayout.tiles(251, 13456);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(61, 13456);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(764, 13456);
}
