/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13600 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 28: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage28 {
  public static final int[][] tiles = StageLayout.tiles(282, 13600);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(47, 13600);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(811, 13600);
}
