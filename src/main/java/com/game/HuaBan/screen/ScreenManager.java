package com.game.HuaBan.screen;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.HuaBan.dialog.GameScene;
import com.game.HuaBan.dialog.MainMenuScreen;
import com.game.HuaBan.scene.BackKeyHandler;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.SaveManager;
import com.game.HuaBan.scene.TouchHandler;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.transition.TransitionType;
import com.rabbit.gbd.utils.Timing;

/**
 * Holds the screens and the one touch and back-key handler; input, frames and the app's
 * pause go to the current screen.
 */
public final class ScreenManager {
    public static TouchHandler touch;
    public static BackKeyHandler keyInput;

    public BoardScene stage;
    public GameScene board;
    public MainMenuScreen menu;
    /** Set by beginFade for the fade-in after the app resumes; the stage holds its banner meanwhile. */
    public boolean fading;

    private Screen current;
    private float fadeTime;

    public ScreenManager() {
        touch = new TouchHandler();
        keyInput = new BackKeyHandler();
    }

    /** Start: builds the screens, loads the save and shows the main menu. */
    public void start() {
        menu = new MainMenuScreen(this);
        stage = new BoardScene(this);
        board = new GameScene(this);
        SaveManager.load();
        showScreen(1);
    }

    public void show(Screen screen) {
        current = screen;
    }

    /** 1 is the main menu. */
    public void showScreen(int id) {
        if (id == 1) {
            menu.show();
            show(menu);
        }
    }

    public boolean onKeyDown(KeyEvent e) {
        return keyInput.onKeyDown(e);
    }

    public boolean onKeyUp(KeyEvent e) {
        return keyInput.onKeyUp(e);
    }

    public boolean handleTouch(MotionEvent e) {
        return current != null && current.handleTouch(e);
    }

    /** One frame: the current screen updates with the seconds since the last frame. */
    public void tick() {
        float delta = Timing.delta;
        if (fading) {
            fadeTime -= delta;
            fading = fadeTime > 0.0F;
        }
        if (current != null) {
            current.update(delta);
        }
    }

    /** The app is paused. */
    public void onFinished() {
        if (current != null) {
            current.onFinished();
        }
    }

    /** The app resumes: the screen fades in from black; fading holds until the fade is over. */
    public void beginFade() {
        fading = true;
        fadeTime = 0.3F;
        Engine.graphics.startTransition(TransitionType.FadeInFromBlack, 0.3F);
    }
}
