/*
 * Activity entry point. onCreate builds the GameController and passes it to the engine's
 * initialize. It then sets up audio and resources, creates the banner with this activity as its
 * listener, and starts push setup. Key and touch events go to GameController's static handlers.
 */
package com.game.HuaBan;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.ads.w;
import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.Engine;
import com.fennetec.manage.UAManage;

public class main extends CCAndroidApplication implements w {
    private GameController gameController;

    @Override
    public final void c() {
        // Relies on initMoreGames having run in onCreate, otherwise moreGames is null here.
        GameController.moreGames.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.gameController = new GameController();
        initialize(this, this.gameController);
        Engine.audio.init();
        Engine.resources.init();
        GameController.initMoreGames(this, this);
        UAManage.initPush(getApplicationContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false when the controller exists and the game does not handle the key; if the
        // game handles it, or the controller is null, the default activity handling decides the
        // result.
        return this.gameController != null && !GameController.handleKeyDown(event) ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.gameController != null && !GameController.handleKeyUp(event) ? false : super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the key handlers there is no null check; the controller's answer is returned
        // directly.
        return GameController.handleTouch(event);
    }
}
