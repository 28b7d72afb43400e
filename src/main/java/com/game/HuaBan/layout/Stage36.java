/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14112 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 36: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage36 {
  public static final int[][] tiles = StageLayout.tiles(390, 14112);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(68, 14112);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(900, 14112);
}
