/*
 * Plain state for a movement effect. reset makes it inactive at (70, 140) with scale and phase 1
 * and step 0. reset leaves alpha as it was.
 */
package com.game.HuaBan.scene;

public final class MoveParams {
    float alpha;
    boolean active;
    float x;
    float y;
    float scale;
    float phase;
    int step;

    public MoveParams() {
        reset();
    }

    public final void reset() {
        this.active = false;
        this.x = 70.0f;
        this.y = 140.0f;
        this.scale = 1.0f;
        this.phase = 1.0f;
        this.step = 0;
    }
}
