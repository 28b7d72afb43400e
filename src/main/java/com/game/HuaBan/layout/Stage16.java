/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13672 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 16: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage16 {
  public static final int[][] tiles = StageLayout.tiles(345, 13672);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(38, 13672);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(993, 13672);
}
