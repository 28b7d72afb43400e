/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12608 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 29: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage29 {
  public static final int[][] tiles = StageLayout.tiles(267, 12608);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(42, 12608);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(738, 12608);
}
