/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14728 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 34: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage34 {
  public static final int[][] tiles = StageLayout.tiles(252, 14728);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(70, 14728);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(700, 14728);
}
