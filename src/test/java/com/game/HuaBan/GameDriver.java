package com.game.HuaBan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import com.game.HuaBan.scene.MusicPlayer;
import com.game.HuaBan.screen.Screen;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.math.MathUtils;

/** Drives the game as a person would: starts main, lets frames pass, taps the screen and presses back. */
public final class GameDriver {
    /** One engine frame. */
    public static final int FRAME_MS = 33;

    private GameDriver() {
    }

    public static ActivityController<main> launch() {
        // Static state outlives a test in Robolectric's sandbox; a new process starts with nothing playing.
        ReflectionHelpers.setStaticField(MusicPlayer.class, "currentTrack", -1);
        ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
        // main seeds the rolls from the clock; tests replay the same rolls.
        MathUtils.random.setSeed(1);
        frames(2);
        return controller;
    }

    public static main start() {
        return launch().get();
    }

    /** The one ScreenManager that GameController routes everything to. */
    public static ScreenManager screens() {
        return ReflectionHelpers.getStaticField(GameController.class, "inputHandler");
    }

    /** The screen that gets the frames and touches now. */
    public static Screen current() {
        return ReflectionHelpers.getField(screens(), "current");
    }

    public static void frames(int n) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) FRAME_MS * n));
    }

    /** A touch at logical-screen coordinates (534x320; robolectric.properties sizes the screen to match). */
    public static void touch(main activity, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.onTouchEvent(event);
        event.recycle();
        frames(1);
    }

    public static void tap(main activity, int x, int y) {
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    public static void back(main activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(2);
    }
}
