package com.game.HuaBan.screen;

import android.view.MotionEvent;

/**
 * One screen of the game, made current by ScreenManager.show: update runs (and draws) one frame,
 * handleTouch receives the activity's touches, onFinished is the app-pause hook.
 */
public interface Screen {
    void update(float delta);

    boolean handleTouch(MotionEvent e);

    void onFinished();
}
