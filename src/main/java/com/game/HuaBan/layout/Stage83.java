package com.game.HuaBan.layout;

/** Stage 83: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage83 {
  public static final int[][] tiles = StageLayout.tiles(305, 16000);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(61, 16000);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(948, 16000);
}
