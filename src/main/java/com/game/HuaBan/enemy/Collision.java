/*
 * Maps each registered tile shape to its size, a straight surface line and a kind array, all
 * filled once by the static initializer through add. hitTest reads these tables to give the
 * surface y at an x, and on a hit stores the shape's kind array in the shared hit slot for the
 * caller to read.
 */
package com.game.HuaBan.enemy;

/**
 * Ground shapes of the stage tiles. sizes[shape] is {width, height}; hitTest gives the surface y
 * under x. Each shape is one straight surface from its left edge to its right edge.
 */
public final class Collision {
    /**
     * The surface data of the last hitTest that found a surface: data[1] == 1 kills,
     * data[3] == 1 is a grind rail, and data[0] == 2 makes data[7] the solid depth.
     */
    public static final Slot hit = new Slot();
    public static final int[][] sizes = new int[153][];
    /** Per shape the surface y at the left and at the right edge, measured from the tile's y. */
    private static final int[][] surfaces = new int[153][];
    /**
     * Per shape one of GROUND, RAIL or DEADLY, and every shape of a kind holds that same array
     * object, so changing one entry changes them all. Unregistered shapes stay null here and in
     * sizes, and hitTest on them throws NullPointerException.
     */
    private static final int[][] kinds = new int[153][];

    private static final int[] GROUND = {0, 0, 0, 0, 0, 0, 0, 0};
    // A rail is 10 px deep, so the player rides under it without hitting its side.
    private static final int[] RAIL = {2, 0, 0, 1, 0, 0, 0, 10};
    private static final int[] DEADLY = {0, 1, 0, 0, 0, 0, 0, 0};

    static {
        // {shape, width, height, left y, right y}: 0 and 23 flat ground, 1 and 4 rise 40, 2 and 3
        // drop 40, 150-152 a bridge.
        int[][] ground = {{0, 80, 40, 0, 0}, {1, 80, 40, 40, 0}, {2, 80, 40, 0, 40}, {3, 80, 40, 0, 40},
                {4, 80, 40, 40, 0}, {23, 16, 40, 0, 0}, {150, 72, 20, 0, 0}, {151, 48, 20, 0, 0},
                {152, 72, 20, 0, 0}};
        // Rails (start, middle..., end): 5-6-7 flat 40 px above the ground, 8-9-10 down stairs,
        // 11-12-13 up stairs, 101-115-132 flat 20 px above the ground (the ends' tiles 8 px higher).
        int[][] rails = {{5, 64, 16, 0, 0}, {6, 64, 16, 0, 0}, {7, 32, 16, 0, 0}, {8, 80, 40, 0, 40},
                {9, 80, 40, 0, 40}, {10, 80, 40, 0, 40}, {11, 80, 40, 40, 0}, {12, 80, 40, 40, 0},
                {13, 80, 40, 40, 0}, {101, 32, 16, 8, 8}, {115, 32, 8, 0, 0}, {132, 32, 16, 8, 8}};
        // Obstacles standing on the ground, to be jumped over.
        int[][] deadly = {{99, 24, 47, 0, 0}, {100, 32, 53, 0, 0}, {138, 32, 45, 0, 0}};
        // The three lists share no shape number, so the order of these calls does not change the
        // tables.
        add(ground, GROUND);
        add(rails, RAIL);
        add(deadly, DEADLY);
    }

    /**
     * Stores each row under its shape number, and a repeated number would overwrite the earlier
     * row.
     */
    private static void add(int[][] rows, int[] values) {
        for (int[] row : rows) {
            sizes[row[0]] = new int[]{row[1], row[2]};
            surfaces[row[0]] = new int[]{row[3], row[4]};
            kinds[row[0]] = values;
        }
    }

    /**
     * The surface y at x of the tile of this shape at tileX, tileY, as y << 16, or -1 when x is
     * off the tile.
     */
    public static int hitTest(int shape, int tileX, int tileY, int x) {
        int width = sizes[shape][0];
        // Both edges count as on the tile, so x == tileX + width still hits and gives the
        // right-edge y.
        if (x < tileX || x > tileX + width) {
            return -1;
        }
        int[] surface = surfaces[shape];
        // Set only on a hit, so after a -1 the slot still holds the previous surface's data.
        hit.data = kinds[shape];
        // Addition binds tighter than <<, so the whole sum is shifted; the division truncates.
        // Shape 1, tileX 100, tileY 200, x 140: (0 - 40) * 40 / 80 = -20, so 200 + 40 - 20 = 220,
        // returned as 220 << 16.
        return tileY + surface[0] + (surface[1] - surface[0]) * (x - tileX) / width << 16;
    }
}
