/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13016 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 1: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage1 {
  public static final int[][] tiles = StageLayout.tiles(211, 13016);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(69, 13016);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(588, 13016);
}
