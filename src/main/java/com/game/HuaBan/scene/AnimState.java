/*
 * Plain state for a scale and alpha animation. reset makes it inactive at full scale and alpha
 * with kind 0. startAnim activates it from scale 0 with kind 1 and a zeroed timer. reset does not
 * touch timer.
 */
package com.game.HuaBan.scene;

public final class AnimState {
    float timer;
    int step;
    int kind;
    boolean active;
    float scale;
    float alpha;

    public AnimState() {
        reset();
    }

    public final void reset() {
        this.active = false;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.step = 0;
        this.kind = 0;
    }

    public final void startAnim() {
        this.active = true;
        this.scale = 0.0f;
        this.alpha = 1.0f;
        this.step = 0;
        this.timer = 0.0f;
        this.kind = 1;
    }
}
