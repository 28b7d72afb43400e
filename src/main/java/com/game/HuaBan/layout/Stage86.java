package com.game.HuaBan.layout;

/** Stage 86: the plain layout (StageLayout); counts and width as StageTables has them. */
public final class Stage86 {
  public static final int[][] tiles = StageLayout.tiles(433, 17128);
  public static final int[][] tilesAlt = StageLayout.tilesAlt(57, 17128);
  public static final int[][] tilesBackup = StageLayout.tilesBackup(1166, 17128);
}
