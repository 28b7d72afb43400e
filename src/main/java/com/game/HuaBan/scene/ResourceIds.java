/*
 * Constant int tables, most named as frame sequences. Repeated entries, such as the four trailing
 * 47s in HIT_FRAMES, keep one id for several steps when stepped through in order. SMOKE_FRAMES and
 * ICE_FRAMES rise and then fall back. LEVEL_TIERS maps six indices to five values, with the last
 * two both 4.
 */
package com.game.HuaBan.scene;

public final class ResourceIds {
    public static final int[] IDLE_FRAMES = {37, 38, 39, 40};
    public static final int[] HIT_FRAMES = {41, 42, 43, 44, 45, 46, 47, 47, 47, 47};
    public static final int[] LEVEL_TIERS = {0, 1, 2, 3, 4, 4};
    public static final int[][] TILE_ROWS = {new int[]{9, 10, 11, 12, 13, 13, 13, 14, 15}, new int[]{55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65}, new int[]{66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76}, new int[]{30, 31, 32, 33, 34, 35, 36}};
    /**
     * Each count equals the length of the matching TILE_ROWS row (9, 11, 11, 7), so a row and its
     * count must change together.
     */
    public static final int[] COLUMN_COUNTS = {9, 11, 11, 7};
    public static final int[] ENEMY_FRAMES = {17, 20, 20, 17};
    public static final int[] BONUS_FRAMES = {5, 6, 7, 8};
    public static final int[] CLOUD_FRAMES = {236, 237, 238, 239, 240, 241};
    public static final int[] BUTTON_FRAMES = {231, 232, 233, 234, 235};
    public static final int[] STAR_FRAMES = {174, 175, 176};
    public static final int[] FLAG_FRAMES = {165};
    public static final int[] EXPLOSION_FRAMES = {166, 166, 167, 168};
    public static final int[] COIN_FRAMES = {325, 326, 327};
    public static final int[] DRAGON_FRAMES = {328, 329, 330, 331};
    public static final int[] PUFF_FRAMES = {321, 322, 323, 324};
    public static final int[] SMOKE_FRAMES = {185, 186, 187, 188, 187, 186};
    public static final int[] FIRE_FRAMES = {189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200};
    public static final int[] ARROW_FRAMES = {201, 202, 203, 204, 205, 206};
    public static final int[] SPARK_FRAMES = {207, 208, 209, 210, 211, 212, 213, 214, 215, 216, 217, 218};
    public static final int[] ICE_FRAMES = {181, 182, 183, 184, 183, 182};
    public static final int[] RAIN_FRAMES = {221, 222, 223, 224, 225, 226, 227, 228, 229, 230};
}
