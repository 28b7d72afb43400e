/*
 * Holds constant per-stage tables for 90 stages, all indexed by the same stage index 0-89, where
 * index n draws on the StageN+1 class. Three tables of int[][] references (tileSets, enemySets,
 * decorations) sit beside matching int tables (tileCounts, enemyCounts, decorationCounts), plus
 * three plain per-stage tables: scoreLimits, widths and heights. Each of the nine tables has
 * exactly 90 entries, and index 8 takes its three reference entries from AnimationData instead of
 * a stage class. Nothing here computes anything; the rule to keep is that a position means the
 * same stage in every table.
 */
package com.game.HuaBan.enemy;

import com.game.HuaBan.layout.AnimationData;
import com.game.HuaBan.layout.Stage1;
import com.game.HuaBan.layout.Stage2;
import com.game.HuaBan.layout.Stage3;
import com.game.HuaBan.layout.Stage4;
import com.game.HuaBan.layout.Stage5;
import com.game.HuaBan.layout.Stage6;
import com.game.HuaBan.layout.Stage7;
import com.game.HuaBan.layout.Stage8;
import com.game.HuaBan.layout.Stage10;
import com.game.HuaBan.layout.Stage11;
import com.game.HuaBan.layout.Stage12;
import com.game.HuaBan.layout.Stage13;
import com.game.HuaBan.layout.Stage14;
import com.game.HuaBan.layout.Stage15;
import com.game.HuaBan.layout.Stage16;
import com.game.HuaBan.layout.Stage17;
import com.game.HuaBan.layout.Stage18;
import com.game.HuaBan.layout.Stage19;
import com.game.HuaBan.layout.Stage20;
import com.game.HuaBan.layout.Stage21;
import com.game.HuaBan.layout.Stage22;
import com.game.HuaBan.layout.Stage23;
import com.game.HuaBan.layout.Stage24;
import com.game.HuaBan.layout.Stage25;
import com.game.HuaBan.layout.Stage26;
import com.game.HuaBan.layout.Stage27;
import com.game.HuaBan.layout.Stage28;
import com.game.HuaBan.layout.Stage29;
import com.game.HuaBan.layout.Stage30;
import com.game.HuaBan.layout.Stage31;
import com.game.HuaBan.layout.Stage32;
import com.game.HuaBan.layout.Stage33;
import com.game.HuaBan.layout.Stage34;
import com.game.HuaBan.layout.Stage35;
import com.game.HuaBan.layout.Stage36;
import com.game.HuaBan.layout.Stage37;
import com.game.HuaBan.layout.Stage38;
import com.game.HuaBan.layout.Stage39;
import com.game.HuaBan.layout.Stage40;
import com.game.HuaBan.layout.Stage41;
import com.game.HuaBan.layout.Stage42;
import com.game.HuaBan.layout.Stage43;
import com.game.HuaBan.layout.Stage44;
import com.game.HuaBan.layout.Stage45;
import com.game.HuaBan.layout.Stage46;
import com.game.HuaBan.layout.Stage47;
import com.game.HuaBan.layout.Stage48;
import com.game.HuaBan.layout.Stage49;
import com.game.HuaBan.layout.Stage50;
import com.game.HuaBan.layout.Stage51;
import com.game.HuaBan.layout.Stage52;
import com.game.HuaBan.layout.Stage53;
import com.game.HuaBan.layout.Stage54;
import com.game.HuaBan.layout.Stage55;
import com.game.HuaBan.layout.Stage56;
import com.game.HuaBan.layout.Stage57;
import com.game.HuaBan.layout.Stage58;
import com.game.HuaBan.layout.Stage59;
import com.game.HuaBan.layout.Stage60;
import com.game.HuaBan.layout.Stage61;
import com.game.HuaBan.layout.Stage62;
import com.game.HuaBan.layout.Stage63;
import com.game.HuaBan.layout.Stage64;
import com.game.HuaBan.layout.Stage65;
import com.game.HuaBan.layout.Stage66;
import com.game.HuaBan.layout.Stage67;
import com.game.HuaBan.layout.Stage68;
import com.game.HuaBan.layout.Stage69;
import com.game.HuaBan.layout.Stage70;
import com.game.HuaBan.layout.Stage71;
import com.game.HuaBan.layout.Stage72;
import com.game.HuaBan.layout.Stage73;
import com.game.HuaBan.layout.Stage74;
import com.game.HuaBan.layout.Stage75;
import com.game.HuaBan.layout.Stage76;
import com.game.HuaBan.layout.Stage77;
import com.game.HuaBan.layout.Stage78;
import com.game.HuaBan.layout.Stage79;
import com.game.HuaBan.layout.Stage80;
import com.game.HuaBan.layout.Stage81;
import com.game.HuaBan.layout.Stage82;
import com.game.HuaBan.layout.Stage83;
import com.game.HuaBan.layout.Stage84;
import com.game.HuaBan.layout.Stage85;
import com.game.HuaBan.layout.Stage86;
import com.game.HuaBan.layout.Stage87;
import com.game.HuaBan.layout.Stage88;
import com.game.HuaBan.layout.Stage89;
import com.game.HuaBan.layout.Stage90;

/**
 * Every member is a public static array and there are no methods, so each lookup is a direct index
 * by stage; final fixes only the references, and elements can still be overwritten by callers.
 */
public final class StageTables {
    /**
     * Ten values per row, so stage index n sits in row n/10, column n%10: index 23 is 19200.
     * Values run from 12700 at index 30 to 30000 at indices 48, 56 and 89.
     */
    public static final int[] scoreLimits = new int[]{
            15000, 17000, 19000, 20000, 20800, 18000, 18500, 17200, 21800, 20000,
            22500, 20000, 15400, 23500, 22000, 19000, 20900, 23000, 19000, 16100,
            16000, 20800, 23000, 19200, 21000, 20100, 17200, 21000, 18500, 19500,
            12700, 14400, 19000, 23500, 22500, 23800, 21800, 19000, 24000, 26900,
            20000, 25000, 28500, 22000, 27800, 22800, 25500, 25000, 30000, 23000,
            25600, 20200, 22000, 23000, 25000, 25500, 30000, 27300, 29000, 29000,
            21500, 20000, 23000, 22500, 22500, 24700, 25000, 23000, 23000, 19000,
            23500, 22000, 29000, 27500, 16800, 23800, 22000, 28000, 28800, 22000,
            22300, 27000, 25900, 26800, 27000, 25500, 26500, 27000, 29000, 30000
    };
    /**
     * Each element is a reference to another class's static int[][], held without copying, so
     * changes made through it are seen by that class too. Index n is StageN+1.tiles except index
     * 8, which is AnimationData.rectTable.
     */
    public static final int[][][] tileSets = new int[][][]{
            Stage1.tiles, Stage2.tiles, Stage3.tiles, Stage4.tiles, Stage5.tiles, Stage6.tiles,
            Stage7.tiles, Stage8.tiles, AnimationData.rectTable, Stage10.tiles, Stage11.tiles, Stage12.tiles, Stage13.tiles, Stage14.tiles, Stage15.tiles, Stage16.tiles,
            Stage17.tiles, Stage18.tiles, Stage19.tiles, Stage20.tiles, Stage21.tiles, Stage22.tiles,
            Stage23.tiles, Stage24.tiles, Stage25.tiles, Stage26.tiles, Stage27.tiles, Stage28.tiles, Stage29.tiles, Stage30.tiles,
            Stage31.tiles, Stage32.tiles, Stage33.tiles, Stage34.tiles,
            Stage35.tiles, Stage36.tiles, Stage37.tiles, Stage38.tiles, Stage39.tiles, Stage40.tiles,
            Stage41.tiles, Stage42.tiles, Stage43.tiles, Stage44.tiles, Stage45.tiles, Stage46.tiles, Stage47.tiles,
            Stage48.tiles, Stage49.tiles, Stage50.tiles, Stage51.tiles, Stage52.tiles, Stage53.tiles, Stage54.tiles, Stage55.tiles,
            Stage56.tiles, Stage57.tiles, Stage58.tiles, Stage59.tiles, Stage60.tiles, Stage61.tiles, Stage62.tiles, Stage63.tiles,
            Stage64.tiles, Stage65.tiles, Stage66.tiles, Stage67.tiles, Stage68.tiles, Stage69.tiles, Stage70.tiles, Stage71.tiles,
            Stage72.tiles, Stage73.tiles, Stage74.tiles, Stage75.tiles, Stage76.tiles, Stage77.tiles, Stage78.tiles, Stage79.tiles,
            Stage80.tiles, Stage81.tiles, Stage82.tiles, Stage83.tiles, Stage84.tiles, Stage85.tiles, Stage86.tiles, Stage87.tiles,
            Stage88.tiles, Stage89.tiles, Stage90.tiles
    };

    /**
     * Laid out 16 per row, so index n is row n/16, column n%16, aligned with tileSets by position:
     * index 8 is 261, the entry paired with AnimationData.rectTable. Values span 179 at index 7 to
     * 536 at index 89.
     */
    public static final int[] tileCounts = new int[]{
            211, 259, 225, 262, 216, 209, 236, 179, 261, 261, 307, 335, 245, 362, 252, 345,
            247, 224, 244, 220, 259, 262, 311, 358, 263, 208, 216, 282, 267, 287, 192, 213,
            202, 252, 328, 390, 197, 225, 375, 351, 371, 345, 404, 237, 312, 267, 336, 287,
            474, 235, 366, 276, 266, 251, 286, 275, 340, 381, 337, 312, 349, 257, 312, 211,
            310, 353, 297, 328, 305, 278, 313, 356, 367, 304, 263, 400, 279, 400, 351, 318,
            312, 438, 305, 383, 366, 433, 368, 407, 516, 536
    };

    /**
     * Same order as tileSets, with AnimationData.levelTable at entry 8. The three tile tables
     * must stay aligned entry for entry.
     */
    public static final int[][][] enemySets = new int[][][]{
            Stage1.tilesAlt, Stage2.tilesAlt, Stage3.tilesAlt, Stage4.tilesAlt, Stage5.tilesAlt, Stage6.tilesAlt, Stage7.tilesAlt,
            Stage8.tilesAlt, AnimationData.levelTable, Stage10.tilesAlt, Stage11.tilesAlt, Stage12.tilesAlt, Stage13.tilesAlt, Stage14.tilesAlt, Stage15.tilesAlt, Stage16.tilesAlt, Stage17.tilesAlt,
            Stage18.tilesAlt, Stage19.tilesAlt, Stage20.tilesAlt, Stage21.tilesAlt, Stage22.tilesAlt, Stage23.tilesAlt, Stage24.tilesAlt, Stage25.tilesAlt,
            Stage26.tilesAlt, Stage27.tilesAlt, Stage28.tilesAlt, Stage29.tilesAlt, Stage30.tilesAlt, Stage31.tilesAlt, Stage32.tilesAlt, Stage33.tilesAlt, Stage34.tilesAlt,
            Stage35.tilesAlt, Stage36.tilesAlt, Stage37.tilesAlt, Stage38.tilesAlt, Stage39.tilesAlt, Stage40.tilesAlt, Stage41.tilesAlt, Stage42.tilesAlt, Stage43.tilesAlt, Stage44.tilesAlt, Stage45.tilesAlt, Stage46.tilesAlt, Stage47.tilesAlt,
            Stage48.tilesAlt, Stage49.tilesAlt, Stage50.tilesAlt, Stage51.tilesAlt, Stage52.tilesAlt, Stage53.tilesAlt, Stage54.tilesAlt, Stage55.tilesAlt, Stage56.tilesAlt, Stage57.tilesAlt, Stage58.tilesAlt, Stage59.tilesAlt,
            Stage60.tilesAlt, Stage61.tilesAlt, Stage62.tilesAlt, Stage63.tilesAlt, Stage64.tilesAlt, Stage65.tilesAlt, Stage66.tilesAlt, Stage67.tilesAlt, Stage68.tilesAlt, Stage69.tilesAlt, Stage70.tilesAlt,
            Stage71.tilesAlt, Stage72.tilesAlt, Stage73.tilesAlt, Stage74.tilesAlt, Stage75.tilesAlt, Stage76.tilesAlt, Stage77.tilesAlt,
            Stage78.tilesAlt, Stage79.tilesAlt, Stage80.tilesAlt, Stage81.tilesAlt, Stage82.tilesAlt, Stage83.tilesAlt, Stage84.tilesAlt, Stage85.tilesAlt,
            Stage86.tilesAlt, Stage87.tilesAlt, Stage88.tilesAlt, Stage89.tilesAlt, Stage90.tilesAlt
    };

    /**
     * Rows have uneven lengths, so locate entries by counting from the start, not by row: index 8,
     * the AnimationData.levelTable position, is 54. Values span 23 at index 20 to 105 at index 56,
     * with 100 at index 34.
     */
    public static final int[] enemyCounts = new int[]{
            69, 55, 53, 43, 50, 37, 46,
            42, 54, 63, 63, 43, 28, 53, 75, 38, 44, 45,
            37, 27, 23, 46, 47, 39, 36, 48,
            40, 47, 42, 42, 33, 33, 48, 70, 100, 68, 57,
            45, 61, 74, 79, 64, 71, 80, 89, 64, 77,
            77, 104, 63, 71, 76, 68, 61, 86, 73, 105, 89, 95,
            94, 65, 58, 62, 63, 76, 71, 59, 53, 61,
            54, 55, 48, 79, 64, 63, 67, 45, 57, 66, 65, 37, 68,
            61, 68, 74, 57, 58, 66, 71, 90
    };

    /**
     * Same order as tileSets, with AnimationData.frameTable at entry 8.
     */
    public static final int[][][] decorations = new int[][][]{
            Stage1.tilesBackup, Stage2.tilesBackup, Stage3.tilesBackup, Stage4.tilesBackup, Stage5.tilesBackup, Stage6.tilesBackup, Stage7.tilesBackup, Stage8.tilesBackup,
            AnimationData.frameTable, Stage10.tilesBackup, Stage11.tilesBackup, Stage12.tilesBackup, Stage13.tilesBackup, Stage14.tilesBackup, Stage15.tilesBackup, Stage16.tilesBackup,
            Stage17.tilesBackup, Stage18.tilesBackup, Stage19.tilesBackup, Stage20.tilesBackup, Stage21.tilesBackup, Stage22.tilesBackup, Stage23.tilesBackup, Stage24.tilesBackup,
            Stage25.tilesBackup, Stage26.tilesBackup, Stage27.tilesBackup, Stage28.tilesBackup, Stage29.tilesBackup, Stage30.tilesBackup, Stage31.tilesBackup, Stage32.tilesBackup,
            Stage33.tilesBackup, Stage34.tilesBackup, Stage35.tilesBackup, Stage36.tilesBackup, Stage37.tilesBackup, Stage38.tilesBackup, Stage39.tilesBackup, Stage40.tilesBackup,
            Stage41.tilesBackup, Stage42.tilesBackup, Stage43.tilesBackup, Stage44.tilesBackup, Stage45.tilesBackup, Stage46.tilesBackup, Stage47.tilesBackup, Stage48.tilesBackup,
            Stage49.tilesBackup, Stage50.tilesBackup, Stage51.tilesBackup, Stage52.tilesBackup, Stage53.tilesBackup, Stage54.tilesBackup, Stage55.tilesBackup, Stage56.tilesBackup,
            Stage57.tilesBackup, Stage58.tilesBackup, Stage59.tilesBackup, Stage60.tilesBackup, Stage61.tilesBackup, Stage62.tilesBackup, Stage63.tilesBackup, Stage64.tilesBackup,
            Stage65.tilesBackup, Stage66.tilesBackup, Stage67.tilesBackup, Stage68.tilesBackup, Stage69.tilesBackup, Stage70.tilesBackup, Stage71.tilesBackup, Stage72.tilesBackup,
            Stage73.tilesBackup, Stage74.tilesBackup, Stage75.tilesBackup, Stage76.tilesBackup, Stage77.tilesBackup, Stage78.tilesBackup, Stage79.tilesBackup, Stage80.tilesBackup,
            Stage81.tilesBackup, Stage82.tilesBackup, Stage83.tilesBackup, Stage84.tilesBackup, Stage85.tilesBackup, Stage86.tilesBackup, Stage87.tilesBackup, Stage88.tilesBackup, Stage89.tilesBackup, Stage90.tilesBackup
    };

    /**
     * Aligned with decorations by position; index 8, beside AnimationData.frameTable, is 736. Rows
     * hold 6 to 13 entries, so count from the start: index 48 is 1154, the smallest is 514 at
     * index 32 and the largest 1472 at index 89.
     */
    public static final int[] decorationCounts = new int[]{
            588, 618, 632, 614, 627, 561, 859, 553, 736, 830, 804, 899,
            674, 1024, 768, 993, 685, 663, 700, 656, 723, 738, 833, 1033,
            817, 610, 612, 811, 738, 847, 526, 546, 514, 700, 878, 900,
            601, 670, 1027, 856, 1030, 906, 961, 701, 886, 770, 880,
            906, 1154, 675, 976, 851, 853, 764, 797, 866, 939, 1074, 942, 929,
            899, 704, 879, 652, 960, 955, 888, 957, 815, 789, 901, 1040,
            1095, 895, 783, 1054, 794, 1159, 996, 900, 807, 1231, 948, 1131,
            938, 1166, 991, 1216, 1345, 1472
    };

    /**
     * Same stage order as the other tables; the narrowest entry is 9440 at index 30 and the widest
     * 21648 at index 89, with 20192 at index 48 next.
     */
    public static final int[] widths = new int[]{
            13016, 13872, 11912, 13232, 14128, 11680, 13416, 9560, 12144, 14136,
            14312, 14744, 12512, 17992, 12064, 13672, 13896, 13544, 14800,
            11680, 13824, 12408, 17304, 14920, 14304, 12464, 13135, 13600, 12608,
            16296, 9440, 10560, 9672, 14728, 15776, 14112, 12240, 13120, 18952,
            17424, 15504, 15872, 18040, 13768, 16224, 13424, 15192, 14168,
            20192, 12720, 16896, 14360, 14400, 13456, 13992, 14376, 16928,
            16416, 16144, 16088, 13184, 11272, 12984, 13280, 13624, 16656,
            14512, 15280, 13976, 13592, 13800, 14504, 17480, 16160, 13736,
            16728, 13360, 17608, 16424, 14328, 14960, 16736, 16000, 18552,
            14232, 17128, 15936, 17720, 18744, 21648
    };
    /**
     * Same stage order again; rows hold 3 to 13 entries, so index 13 is 2184, the first value of
     * the second row, and the largest is 2880 at index 88, while the smallest is 848 at index 0.
     */
    public static final int[] heights = new int[]{
            848, 1456, 1328, 1872, 880, 904, 976, 976, 864, 968, 2128, 1048, 1560,
            2184, 1296, 2024, 992, 2288, 1912, 1120, 1720, 1688, 1496, 1144,
            2168, 1480, 2000, 1216, 1608, 1304, 1192, 864, 1808, 1160, 2312,
            2168, 1664, 1408, 2208, 1944, 2080, 1536, 1872, 1680, 872, 1728,
            1392, 1408, 2312, 1904, 2144, 2000, 1384, 1720, 1568, 1640,
            1632, 2360, 1248, 1472, 1600, 1336, 1704, 1288, 1696, 1032,
            1248, 2064, 1305, 1577, 1976, 1248, 2392, 2288, 1008, 1296, 1848,
            2408, 2704, 1176, 2248, 2080, 1528, 1112, 1000, 1856, 1257,
            2761, 2880, 1424
    };
}
