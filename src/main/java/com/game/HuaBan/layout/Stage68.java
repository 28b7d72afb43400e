/*
 * Builds its three tile tables once on class load from StageLayout, all with width 15280 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 68: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage68 {
  public static final int[][] tiles = StageLayout.tiles(328, 15280);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(53, 15280);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(957, 15280);
}
