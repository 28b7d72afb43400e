/*
 * Builds its three tile tables once on class load from StageLayout, all with width 9440 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 31: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage31 {
  public static final int[][] tiles = StageLayout.tiles(192, 9440);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(33, 9440);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(526, 9440);
}
