// Stand-in for the 2D engine's transition listener (com.rabbit.gbd.graphics.transition.TransitionListener,
// not in the tree). The engine clears its listener before calling back, so a callback may start the next fade.
package com.rabbit.gbd.graphics.transition;

public interface TransitionListener {
    /** A FadeInFromBlack has finished (the screen shows). */
    void onFadeInFinished();

    /** A FadeOutToBlack has finished (the screen is black). */
    void onFadeOutFinished();
}
