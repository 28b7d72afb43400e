package com.game.HuaBan.layout;

/** Stage 81: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage81 {
  public static final int[][] tiles = StageLayout.tiles(312, 14960);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(37, 14960);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(807, 14960);
}
