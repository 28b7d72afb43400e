/*
 * Builds its three tile tables once on class load from StageLayout, all with width 17304 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 23: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage23 {
  public static final int[][] tiles = StageLayout.tiles(311, 17304);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(47, 17304);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(833, 17304);
}
