/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13360 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 77: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage77 {
  public static final int[][] tiles = StageLayout.tiles(279, 13360);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(45, 13360);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(794, 13360);
}
