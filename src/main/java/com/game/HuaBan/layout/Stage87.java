package com.game.HuaBan.layout;

/** Stage 87: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage87 {
  public static final int[][] tiles = StageLayout.tiles(368, 15936);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(58, 15936);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(991, 15936);
}
