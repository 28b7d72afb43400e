/*
 * Touchable on-screen button. Three frame ids (normal, highlighted, pressed) are indexed by state,
 * and setBounds gives a hit rectangle plus a draw offset. handleTouch moves touchState from 0 to 1
 * when pressed inside and to 2 when the press ends with action 2 inside, and also toggles
 * highlighted. flashing is a short timer that update counts down, set by startBlink and cleared by
 * stopBlink.
 */
package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class Sprite {
    boolean flashing;
    private float flashTimer;
    public int state;
    public int height;
    public int pointerId;
    public int offsetX;
    public int offsetY;
    public int highlighted;
    public int touchState;
    public final int[] frames = new int[3];
    public int layer = 0;
    public int width = 0;

    public int x = 0;

    public int y = 0;

    public Sprite() {
        reset();
    }

    /**
     * state -1 draws nothing until setFrames sets it to 0.
     */
    private void reset() {
        // state -1 keeps drawCurrentFrame from drawing until setFrames is called.
        stopBlink();
        this.touchState = 0;
        this.highlighted = 0;
        this.state = -1;
        this.layer = 0;
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.pointerId = 0;
        for (int i = 0; i < 3; i++) {
            this.frames[i] = -1;
        }
    }

    public final void draw() {
        drawCurrentFrame();
        // highlighted 1 draws the highlighted frame on top of the current one.
        if (this.highlighted == 1) {
            // highlighted 1 draws frame 1 over the current frame.
            Engine.graphics.drawImage(this.frames[1], this.x + this.offsetX, this.y + this.offsetY, this.layer);
        }
    }

    public final void update(float delta) {
        if (this.flashing) {
            if (this.flashTimer > 0.0f) {
                this.flashTimer -= delta;
            } else {
                this.flashing = false;
            }
        }
    }

    public final void setFrames(int normal, int highlighted, int pressed) {
        this.state = 0;
        this.frames[0] = normal;
        this.frames[1] = highlighted;
        this.frames[2] = pressed;
    }

    public final void setBounds(int x, int y, int w, int h, int ox, int oy) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.offsetX = ox;
        this.offsetY = oy;
    }

    public final boolean contains(int x, int y) {
        // The test accepts this.x <= x <= this.x + width and this.y < y <= this.y + height. With x
        // 0, y 160, width 240 and height 160, a touch at (240, 320) is inside but (10, 160) is
        // not. Offsets do not move the hit area.
        int left = x - this.width;
        int top = y - this.height;
        int w = this.width + 0;
        int h = this.height + 0;
        return this.x >= left && this.x <= left + w && this.y >= top && this.y < top + h;
    }

    // Returns the action when the point is inside, -1 otherwise
    public final int handleTouch(int action, int x, int y) {
        if (contains(x, y)) {
            if (action == 0) {
                this.touchState = 1;
            }
            if (action == 0 || action == 1) {
                this.touchState = 1;
                this.highlighted = 1;
                return action;
            }
            // Actions other than 0, 1 and 2 are returned unchanged without altering any state.
            if (action != 2) {
                return action;
            }
            this.highlighted = 0;
            // Only a press that began inside (touchState 1) becomes a completed press, state 2;
            // otherwise the state resets to 0.
            if (this.touchState == 1) {
                this.touchState = 2;
                return action;
            }
            this.touchState = 0;
            return action;
        }
        // Outside the area, a held press (touchState 1) survives only when action is -1; action -1
        // also leaves the highlight as it was.
        if (this.touchState != 1) {
            this.touchState = 0;
        } else if (action != -1) {
            this.touchState = 0;
        }
        if (action != -1) {
            this.highlighted = 0;
        }
        return -1;
    }

    public final void drawCurrentFrame() {
        // Skips drawing when the sprite has no frames yet or the chosen frame id is -1.
        if (this.state != -1 && this.frames[this.state] != -1) {
            Engine.graphics.drawImage(this.frames[this.state], this.x + this.offsetX, this.y + this.offsetY, this.layer);
        }
    }

    public final void startBlink() {
        this.flashTimer = 0.1f;
        this.flashing = true;
    }

    public final void stopBlink() {
        this.flashTimer = 0.0f;
        this.flashing = false;
    }
}
