/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12720 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 50: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage50 {
  public static final int[][] tiles = StageLayout.tiles(235, 12720);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(63, 12720);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(675, 12720);
}
