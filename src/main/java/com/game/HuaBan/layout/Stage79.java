/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16424 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 79: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage79 {
  public static final int[][] tiles = StageLayout.tiles(351, 16424);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(66, 16424);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(996, 16424);
}
