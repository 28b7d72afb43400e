/*
 * Builds its three tile tables once on class load from StageLayout, all with width 17992 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 14: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage14 {
  public static final int[][] tiles = StageLayout.tiles(362, 17992);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(53, 17992);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1024, 17992);
}
