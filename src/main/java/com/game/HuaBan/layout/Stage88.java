package com.game.HuaBan.layout;

/** Stage 88: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage88 {
  public static final int[][] tiles = StageLayout.tiles(407, 17720);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(66, 17720);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1216, 17720);
}
