/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13992 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 55: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage55 {
  public static final int[][] tiles = StageLayout.tiles(286, 13992);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(86, 13992);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(797, 13992);
}
