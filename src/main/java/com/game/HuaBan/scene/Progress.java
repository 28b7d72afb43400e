package com.game.HuaBan.scene;

/**
 * Per-entry tables have 150 slots and per-group tables have 5; reset leaves stars[0] at 1 and
 * everything else zero or false.
 */
public final class Progress {
    public static final boolean[] cleared = new boolean[150];
    public static final boolean[] collected = new boolean[150];
    public static final boolean[] visited = new boolean[150];
    public static final boolean[] locked = new boolean[150];
    public static final int[] stars = new int[5];
    public static final int[] bestScores = new int[5];
    public static final int[] tileStates = new int[150];

    public static final void reset() {
        for (int i = 0; i < 5; i++) {
            stars[i] = 0;
            bestScores[i] = 0;
        }
        stars[0] = 1;
        for (int i2 = 0; i2 < 150; i2++) {
            collected[i2] = false;
            tileStates[i2] = 0;
            cleared[i2] = false;
            visited[i2] = false;
            locked[i2] = false;
        }
    }

    // Counts collected entries per group of 30, capped by stars
    public static final void countCleared() {
        int starIdx = 0;
        // Only groups 0..2 (entries 0..89) are counted; groups 3 and 4 keep their old values.
        for (int level = 0; level < 3; level++) {
            bestScores[level] = 0;
            for (int s = 0; s < 30; s++) {
                if (collected[starIdx]) {
                    bestScores[level] = bestScores[level] + 1;
                }
                starIdx++;
            }
            // For example, 12 collected with stars 5 gives 5.
            if (bestScores[level] > stars[level]) {
                bestScores[level] = stars[level];
            }
            if (bestScores[level] > 30) {
                bestScores[level] = 30;
            }
        }
    }
}
