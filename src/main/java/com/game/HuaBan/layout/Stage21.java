/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13824 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 21: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage21 {
  public static final int[][] tiles = StageLayout.tiles(259, 13824);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(23, 13824);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(723, 13824);
}
