package com.game.HuaBan.layout;

/**
 * The plain layout given to every stage whose own layout is missing (all but stage 9, which is
 * AnimationData). It follows stage 9's conventions: flat ground at y 208, the start marker at x
 * 285, a row of coins, and the goal 1200 before the end of the stage, which the ground runs past.
 * Every table is sorted by x. Callers pass their counts and width as literals copied from
 * StageTables (tileCounts, enemyCounts, decorationCounts and widths), since StageTables builds its tables from these
 * classes and must not be read while they initialise.
 */
final class StageLayout {

  private StageLayout() {
  }

  /**
   * count rows {shape, x, y}: shape 0 (flat ground, 80 wide) spaced evenly from x 0, so the last
   * one ends at width. Rows closer than 80 overlap, as in stage 9.
   */
  static int[][] tiles(int count, int width) {
    int[][] rows = new int[count][];
    for (int i = 0; i < count; i++) {
      rows[i] = new int[]{0, i * (width - 80) / (count - 1), 208};
    }
    return rows;
  }

  /**
   * count rows {hitClass, kind, x, y, subState}: row 0 is the start marker (class 3, kind 5, its
   * respawn tile 0), the last row the goal (class 4, kind 5), and the rows between are coins (class
   * 2, kind 7) low enough to be picked up by riding over them.
   */
  static int[][] tilesAlt(int count, int width) {
    int goalX = width - 1200;
    int[][] rows = new int[count][];
    rows[0] = new int[]{3, 5, 285, 162, 0};
    for (int i = 1; i < count - 1; i++) {
      rows[i] = new int[]{2, 7, 485 + (i - 1) * (goalX - 685) / (count - 2), 150, 0};
    }
    rows[count - 1] = new int[]{4, 5, goalX, 162, 0};
    return rows;
  }

  /**
   * count rows {imageId, x, y, flag}: the ground image 90 on the surface with 127 and 126 below
   * it, in groups of three at the same x (y descending, as in stage 9), spaced like the tiles.
   */
  static int[][] tilesBackup(int count, int width) {
    int groups = (count + 2) / 3;
    int[][] rows = new int[count][];
    for (int i = 0; i < count; i++) {
      int x = i / 3 * (width - 80) / (groups - 1);
      switch (i % 3) {
        case 0:
          rows[i] = new int[]{126, x, 312, 0};
          break;
        case 1:
          rows[i] = new int[]{127, x, 232, 0};
          break;
        default:
          rows[i] = new int[]{90, x, 208, 0};
          break;
      }
    }
    return rows;
  }
}
