// Stand-in for the 2D engine's game activity (com.rabbit.gbd.application.CCAndroidApplication, not in
// the tree): sets up the engine objects and the game view, then runs one frame every 33 ms on the main
// looper (so Robolectric's looper drives frames). The loop stops while the activity is paused.
package com.rabbit.gbd.application;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.audio.Audio;
import com.rabbit.gbd.core.GameListener;
import com.rabbit.gbd.graphics.GameView;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.graphics.ScreenScale;
import com.rabbit.gbd.resources.Resources;
import com.rabbit.gbd.utils.Timing;

public class CCAndroidApplication extends Activity {
    private static final int FRAME_MS = 33;

    private Handler handler;
    private GameListener listener;
    private GameView view;
    private boolean started;
    private boolean paused;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            runFrame();
        }
    };

    public void initialize(Activity activity, GameListener listener) {
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        Graphics graphics = new Graphics();
        Audio audio = new Audio();
        this.view = new GameView(activity, graphics);
        Engine.app = this;
        Engine.graphics = graphics;
        Engine.audio = audio;
        Engine.resources = new Resources(activity.getAssets());
        Engine.scale = new ScreenScale(this.view);
        activity.setContentView(this.view);
        Timing.reset();
        // onStart runs as the first frame, once the caller's onCreate has finished.
        this.handler.post(this.frame);
    }

    public Handler getHandler() {
        return this.handler;
    }

    private void runFrame() {
        this.handler.postDelayed(this.frame, FRAME_MS);
        try {
            if (!this.started) {
                this.started = true;
                this.listener.onStart();
                return;
            }
            Timing.tick();
            Engine.graphics.beginFrame();
            this.listener.onUpdate();
            Engine.graphics.endFrame(Timing.delta);
        } catch (RuntimeException e) {
            // One failing frame must not stop the game.
            e.printStackTrace();
        }
        this.view.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.handler != null && !this.paused) {
            this.paused = true;
            this.handler.removeCallbacks(this.frame);
            if (this.started) {
                this.listener.onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.handler != null && this.paused) {
            this.paused = false;
            Timing.reset();
            if (this.started) {
                this.listener.onResume();
            }
            this.handler.post(this.frame);
        }
    }
}
