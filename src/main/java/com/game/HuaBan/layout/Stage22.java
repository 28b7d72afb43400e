/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12408 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 22: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage22 {
  public static final int[][] tiles = StageLayout.tiles(262, 12408);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(46, 12408);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(738, 12408);
}
