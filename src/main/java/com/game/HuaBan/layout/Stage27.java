/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13135 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 27: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage27 {
  public static final int[][] tiles = StageLayout.tiles(216, 13135);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(40, 13135);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(612, 13135);
}
