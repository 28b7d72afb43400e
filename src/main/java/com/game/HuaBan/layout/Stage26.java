/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12464 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 26: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage26 {
  public static final int[][] tiles = StageLayout.tiles(208, 12464);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(48, 12464);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(610, 12464);
}
