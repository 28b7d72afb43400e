/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16928 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 57: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage57 {
  public static final int[][] tiles = StageLayout.tiles(340, 16928);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(105, 16928);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(939, 16928);
}
