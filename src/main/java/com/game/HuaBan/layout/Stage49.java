/*
 * Builds its three tile tables once on class load from StageLayout, all with width 20192 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 49: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage49 {
  public static final int[][] tiles = StageLayout.tiles(474, 20192);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(104, 20192);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1154, 20192);
}
