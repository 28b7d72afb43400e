/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13768 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 44: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage44 {
  public static final int[][] tiles = StageLayout.tiles(237, 13768);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(80, 13768);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(701, 13768);
}
