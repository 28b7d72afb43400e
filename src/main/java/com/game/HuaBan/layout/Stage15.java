/*
 * Builds its three tile tables once on class load from StageLayout, all with width 12064 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 15: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage15 {
  public static final int[][] tiles = StageLayout.tiles(252, 12064);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(75, 12064);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(768, 12064);
}
