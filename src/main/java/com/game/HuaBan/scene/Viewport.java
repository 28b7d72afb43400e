/*
 * Camera and stage bounds for the player. It holds the scroll position and its 16.16 targets, the
 * view origin, the stage index and size, and the enemy buffer and progress bar that belong to this
 * viewport. scrollTo maps a world position to a clamped scroll offset and applies it to the
 * graphics.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class Viewport {
    public int scrollX;
    public int scrollY;
    public int targetX;
    public int targetY;
    public int panSpeedX;
    public int panSpeedY;
    /**
     * The buffer gets this viewport as its owner; Player reaches the progress bar and stage
     * through buf.owner.
     */
    final SpriteBuffer enemies = new SpriteBuffer(this);
    public final ProgressBar progressBar = new ProgressBar();
    public int stage = 0;
    public int viewLeft = 0;
    public int viewTop = 0;
    public int width = 0;
    public int height = 0;
    public int firstTile = 0;

    Viewport() {
        this.enemies.reset();
        this.progressBar.reset();
    }

    // Pan speeds are 16.16 fixed point
    final void scrollTo(int x, int y) {
        // Example: panSpeedX 32768 (0.5 in 16.16) and x 400 give targetX 13107200 and scrollX 200.
        this.targetX = this.panSpeedX * x;
        this.targetY = this.panSpeedY * y;
        this.scrollX = this.targetX >> 16;
        this.scrollY = this.targetY >> 16;
        if (this.scrollX < 0) {
            this.scrollX = 0;
        }
        if (this.scrollX > 266) {
            this.scrollX = 266;
        }
        if (this.scrollY < 0) {
            this.scrollY = 0;
        }
        if (this.scrollY > 160) {
            this.scrollY = 160;
        }
        // Negative offsets shift everything drawn afterwards so the scrolled area appears on
        // screen.
        Engine.graphics.setOffsetX(-this.scrollX);
        Engine.graphics.setOffsetY(-this.scrollY);
        // The view origin sits 150 left of and 200 above the given position.
        this.viewLeft = x - 150;
        this.viewTop = y - 200;
        this.progressBar.updatePosition(x);
    }
}
