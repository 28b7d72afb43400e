/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14400 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 53: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage53 {
  public static final int[][] tiles = StageLayout.tiles(266, 14400);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(68, 14400);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(853, 14400);
}
