package com.game.HuaBan.scene;

public final class AnimState {
    float angle;
    int frame;
    int loopCount;
    boolean playing;
    float scaleX;
    float scaleY;

    public AnimState() {
        reset();
    }

    public final void reset() {
        this.playing = false;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.frame = 0;
        this.loopCount = 0;
    }

    /**
     * Unlike reset, this starts playing from horizontal scale 0 with one loop and also clears
     * angle.
     */
    public final void startAnim() {
        this.playing = true;
        this.scaleX = 0.0f;
        this.scaleY = 1.0f;
        this.frame = 0;
        this.angle = 0.0f;
        this.loopCount = 1;
    }
}
