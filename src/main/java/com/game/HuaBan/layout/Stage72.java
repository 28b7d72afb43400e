/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14504 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 72: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage72 {
  public static final int[][] tiles = StageLayout.tiles(356, 14504);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(48, 14504);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1040, 14504);
}
