/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14312 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 11: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage11 {
  public static final int[][] tiles = StageLayout.tiles(307, 14312);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(63, 14312);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(804, 14312);
}
