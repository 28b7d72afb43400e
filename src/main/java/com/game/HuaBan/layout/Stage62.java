/*
 * Builds its three tile tables once on class load from StageLayout, all with width 11272 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 62: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage62 {
  public static final int[][] tiles = StageLayout.tiles(257, 11272);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(58, 11272);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(704, 11272);
}
