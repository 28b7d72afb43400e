/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13120 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 38: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage38 {
  public static final int[][] tiles = StageLayout.tiles(225, 13120);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(45, 13120);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(670, 13120);
}
