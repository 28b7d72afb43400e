/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12240 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 37: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage37 {
  public static final int[][] tiles = StageLayout.tiles(197, 12240);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(57, 12240);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(601, 12240);
}
