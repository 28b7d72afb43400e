package com.game.HuaBan.layout;

/** Stage 89: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage89 {
  public static final int[][] tiles = StageLayout.tiles(516, 18744);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(71, 18744);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1345, 18744);
}
