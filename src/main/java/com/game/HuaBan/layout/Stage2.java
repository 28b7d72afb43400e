/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13872 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 2: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage2 {
  public static final int[][] tiles = StageLayout.tiles(259, 13872);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(55, 13872);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(618, 13872);
}
