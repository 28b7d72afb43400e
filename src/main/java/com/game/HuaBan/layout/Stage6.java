/*
 * Builds its three tile tables once on class load from StageLayout, all with width 11680 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 6: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage6 {
  public static final int[][] tiles = StageLayout.tiles(209, 11680);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(37, 11680);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(561, 11680);
}
