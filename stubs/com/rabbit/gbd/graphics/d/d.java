// Stand-in for the 2D engine's transition listener (com.rabbit.gbd.graphics.d.d, not in the tree).
// The engine clears its listener before calling back, so a callback may start the next fade.
package com.rabbit.gbd.graphics.d;

public interface d {
    /** A FadeInFromBlack has finished (the screen shows). */
    void c();

    /** A FadeOutToBlack has finished (the screen is black). */
    void d();
}
