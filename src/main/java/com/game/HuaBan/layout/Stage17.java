/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13896 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 17: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage17 {
  public static final int[][] tiles = StageLayout.tiles(247, 13896);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(44, 13896);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(685, 13896);
}
