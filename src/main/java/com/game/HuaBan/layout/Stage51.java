/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16896 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 51: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage51 {
  public static final int[][] tiles = StageLayout.tiles(366, 16896);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(71, 16896);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(976, 16896);
}
