/*
 * Builds its three tile tables once on class load from StageLayout, all with width 14376 and
 * separate counts.
 */
package com.game.HuaBan.layout;

/** Stage 56: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage56 {
  public static final int[][] tiles = StageLayout.tiles(275, 14376);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(73, 14376);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(866, 14376);
}
