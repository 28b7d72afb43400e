/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13544 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 18: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage18 {
  public static final int[][] tiles = StageLayout.tiles(224, 13544);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(45, 13544);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(663, 13544);
}
