package com.game.HuaBan.scene;

public final class MoveParams {
    float alpha;
    boolean active;
    float originX;
    float originY;
    float scaleX;
    float scaleY;
    int frame;

    public MoveParams() {
        reset();
    }

    /**
     * After reset, active is false and origin is (70, 140); alpha is left unchanged.
     */
    public final void reset() {
        this.active = false;
        this.originX = 70.0f;
        this.originY = 140.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.frame = 0;
    }
}
