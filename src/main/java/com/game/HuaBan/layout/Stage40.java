/*
 * Builds its three tile tables once on class load from StageLayout, all with width 17424 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 40: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage40 {
  public static final int[][] tiles = StageLayout.tiles(351, 17424);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(74, 17424);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(856, 17424);
}
