package com.game.HuaBan.scene;

/**
 * Per-entry tables have 150 slots and per-group tables have 5; reset leaves unlocked[0] at 1 and
 * everything else zero or false.
 */
public final class Progress {
    public static final boolean[] star1Flags = new boolean[150];
    public static final boolean[] clearedFlags = new boolean[150];
    public static final boolean[] star2Flags = new boolean[150];
    public static final boolean[] star3Flags = new boolean[150];
    public static final int[] unlocked = new int[5];
    public static final int[] clearedCounts = new int[5];
    public static final int[] bestScores = new int[150];

    public static final void reset() {
        for (int i = 0; i < 5; i++) {
            unlocked[i] = 0;
            clearedCounts[i] = 0;
        }
        unlocked[0] = 1;
        for (int i2 = 0; i2 < 150; i2++) {
            clearedFlags[i2] = false;
            bestScores[i2] = 0;
            star1Flags[i2] = false;
            star2Flags[i2] = false;
            star3Flags[i2] = false;
        }
    }

    // Counts cleared entries per group of 30, capped by unlocked
    public static final void countCleared() {
        int starIdx = 0;
        // Only groups 0..2 (entries 0..89) are counted; groups 3 and 4 keep their old values.
        for (int level = 0; level < 3; level++) {
            clearedCounts[level] = 0;
            for (int s = 0; s < 30; s++) {
                if (clearedFlags[starIdx]) {
                    clearedCounts[level] = clearedCounts[level] + 1;
                }
                starIdx++;
            }
            // For example, 12 cleared with unlocked 5 gives 5.
            if (clearedCounts[level] > unlocked[level]) {
                clearedCounts[level] = unlocked[level];
            }
            if (clearedCounts[level] > 30) {
                clearedCounts[level] = 30;
            }
        }
    }
}
