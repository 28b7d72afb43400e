package com.game.HuaBan.layout;

/** Stage 84: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage84 {
  public static final int[][] tiles = StageLayout.tiles(383, 18552);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(68, 18552);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1131, 18552);
}
