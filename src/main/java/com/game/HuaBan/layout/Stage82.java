package com.game.HuaBan.layout;

/** Stage 82: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage82 {
  public static final int[][] tiles = StageLayout.tiles(438, 16736);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(68, 16736);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1231, 16736);
}
