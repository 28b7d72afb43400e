/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13424 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 46: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage46 {
  public static final int[][] tiles = StageLayout.tiles(267, 13424);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(64, 13424);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(770, 13424);
}
