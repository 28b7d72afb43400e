/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13280 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 64: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage64 {
  public static final int[][] tiles = StageLayout.tiles(211, 13280);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(63, 13280);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(652, 13280);
}
