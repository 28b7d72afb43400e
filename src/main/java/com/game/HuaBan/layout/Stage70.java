/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13592 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 70: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage70 {
  public static final int[][] tiles = StageLayout.tiles(278, 13592);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(54, 13592);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(789, 13592);
}
