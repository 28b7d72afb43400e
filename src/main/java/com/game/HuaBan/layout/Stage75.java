/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13736 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 75: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage75 {
  public static final int[][] tiles = StageLayout.tiles(263, 13736);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(63, 13736);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(783, 13736);
}
