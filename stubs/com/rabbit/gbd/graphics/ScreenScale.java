// Stand-in for the 2D engine's touch-coordinate mapper (Engine.scale, not in the tree): device pixels of the
// game view to the 534x320 logical screen.
package com.rabbit.gbd.graphics;

import android.view.View;

public final class ScreenScale {
    private final View view;

    public ScreenScale(View view) {
        this.view = view;
    }

    /** Logical x of a device-pixel x. */
    public int toGameX(float x) {
        int width = this.view.getWidth();
        return (int) (width > 0 ? x * Graphics.WIDTH / width : x);
    }

    /** Logical y of a device-pixel y. */
    public int toGameY(float y) {
        int height = this.view.getHeight();
        return (int) (height > 0 ? y * Graphics.HEIGHT / height : y);
    }
}
