/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13624 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 65: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage65 {
  public static final int[][] tiles = StageLayout.tiles(310, 13624);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(76, 13624);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(960, 13624);
}
