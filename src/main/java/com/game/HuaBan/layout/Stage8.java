package com.game.HuaBan.layout;

/** Stage 8: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage8 {
  public static final int[][] tiles = StageLayout.tiles(179, 9560);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(42, 9560);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(553, 9560);
}
