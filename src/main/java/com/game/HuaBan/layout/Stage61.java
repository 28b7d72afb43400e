/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13184 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 61: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage61 {
  public static final int[][] tiles = StageLayout.tiles(349, 13184);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(65, 13184);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(899, 13184);
}
