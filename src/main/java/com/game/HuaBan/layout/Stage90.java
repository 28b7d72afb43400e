package com.game.HuaBan.layout;

/** Stage 90: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage90 {
  public static final int[][] tiles = StageLayout.tiles(536, 21648);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(90, 21648);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1472, 21648);
}
