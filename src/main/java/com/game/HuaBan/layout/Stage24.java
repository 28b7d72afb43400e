/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14920 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 24: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage24 {
  public static final int[][] tiles = StageLayout.tiles(358, 14920);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(39, 14920);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1033, 14920);
}
