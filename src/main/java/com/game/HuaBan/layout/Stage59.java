/*
 * Builds its three tile tables once on class load from StageLayout, all with width 16144 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 59: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage59 {
  public static final int[][] tiles = StageLayout.tiles(337, 16144);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(95, 16144);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(942, 16144);
}
