/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13232 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 4: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage4 {
  public static final int[][] tiles = StageLayout.tiles(262, 13232);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(43, 13232);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(614, 13232);
}
