// Stand-in for the 2D engine's game callback interface (com.rabbit.gbd.core.GameListener, not in the tree).
package com.rabbit.gbd.core;

public interface GameListener {
    /** Once, before the first frame. */
    void onStart();

    /** Once per frame (every 33 ms on the main looper). */
    void onUpdate();

    void onPause();

    void onResume();
}
