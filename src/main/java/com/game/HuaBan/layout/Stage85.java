package com.game.HuaBan.layout;

/** Stage 85: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage85 {
  public static final int[][] tiles = StageLayout.tiles(366, 14232);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(74, 14232);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(938, 14232);
}
