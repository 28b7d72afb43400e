/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14512 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 67: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage67 {
  public static final int[][] tiles = StageLayout.tiles(297, 14512);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(59, 14512);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(888, 14512);
}
