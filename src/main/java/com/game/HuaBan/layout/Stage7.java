/*
 * Builds its three tile tables once on class load from StageLayout, all with width 13416 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 7: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage7 {
  public static final int[][] tiles = StageLayout.tiles(236, 13416);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(46, 13416);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(859, 13416);
}
