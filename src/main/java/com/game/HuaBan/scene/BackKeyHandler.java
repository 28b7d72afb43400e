package com.game.HuaBan.scene;

import android.view.KeyEvent;

/**
 * Latches back-key events per frame. update moves this frame's events into the "previous" fields
 * that the queries read.
 */
public final class BackKeyHandler {
    private int wasPressed = -1;// 上一帧返回键是否抬起
    int lastCode = 0;// 上一帧抬起的按键码
    private int prevPressed = -1;// 上一帧返回键是否按下
    private int prevCode = 0;// 上一帧按下的按键码
    private int pressed = -1;// 当前帧返回键是否按下
    private int pressedCode = 0;// 当前帧按下的按键码
    private int heldFlag = -1;// 当前帧返回键是否抬起
    private int heldCode = 0;// 当前帧抬起的按键码

    /**
     * Call once per frame after input handling. A second call in the same frame overwrites the
     * latched events with -1 and loses them.
     */
    public final void update() {
        prevPressed = pressed;
        prevCode = pressedCode;
        pressed = -1;
        pressedCode = 0;
        wasPressed = heldFlag;
        lastCode = heldCode;
        heldFlag = -1;
        heldCode = 0;
    }

    public final boolean onKeyDown(KeyEvent keyEvent) {


        boolean keepProcessing = true;

        // 4 is Android's KeyEvent.KEYCODE_BACK. The method returns false only for that key.
        if (keyEvent.getKeyCode() == 4) {
            pressed = 1;
            pressedCode = keyEvent.getKeyCode();
            keepProcessing = false;

        }

        return keepProcessing;
    }

    public final boolean hasKey() {
        // True for one frame after a back key-up, until the next update.
        return wasPressed == 1;
    }

    public final boolean onKeyUp(KeyEvent keyEvent) {


        boolean keepProcessing = true;

        if (keyEvent.getKeyCode() == 4) {
            heldFlag = 1;
            heldCode = keyEvent.getKeyCode();
            keepProcessing = false;

        }

        return keepProcessing;
    }

    public final int keyCode() {

        return lastCode;
    }
}
