// Stand-in for the 2D engine's frame timer (com.rabbit.gbd.utils.Timing, not in the tree).
package com.rabbit.gbd.utils;

import android.os.SystemClock;

public final class Timing {
    /** Seconds between the last two frames (from SystemClock.uptimeMillis). */
    public static float delta;
    private static long last = -1;

    private Timing() {
    }

    /** The next frame measures its delta from now (e.g. after a long load). */
    public static void reset() {
        last = SystemClock.uptimeMillis();
        delta = 0.0F;
    }

    /** Called by the engine at the start of each frame. */
    public static void tick() {
        long now = SystemClock.uptimeMillis();
        delta = last < 0 ? 0.0F : (now - last) / 1000.0F;
        last = now;
    }
}
