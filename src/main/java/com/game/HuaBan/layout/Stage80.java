package com.game.HuaBan.layout;

/** Stage 80: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage80 {
  public static final int[][] tiles = StageLayout.tiles(318, 14328);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(65, 14328);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(900, 14328);
}
