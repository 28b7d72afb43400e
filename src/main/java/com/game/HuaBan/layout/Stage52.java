/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14360 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 52: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage52 {
  public static final int[][] tiles = StageLayout.tiles(276, 14360);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(76, 14360);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(851, 14360);
}
