/*
 * Builds its three tile tables once on class load from StageLayout, all with width 9672 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 33: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage33 {
  public static final int[][] tiles = StageLayout.tiles(202, 9672);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(48, 9672);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(514, 9672);
}
