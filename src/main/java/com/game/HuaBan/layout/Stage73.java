/*
 * Builds its three tile tables once on class load from StageLayout, all with width 17480 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 73: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage73 {
  public static final int[][] tiles = StageLayout.tiles(367, 17480);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(79, 17480);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1095, 17480);
}
