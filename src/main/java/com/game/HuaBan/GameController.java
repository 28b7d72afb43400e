/*
 * Connects the activity's input and lifecycle callbacks to one ScreenManager. The constructor
 * creates that ScreenManager, and the static handle methods forward key and touch events to it.
 * The GameListener callbacks then drive it: onUpdate ticks it, onPause finishes it, onResume fades
 * it in and onStart starts it. The class also holds the more-games banner and the moreGamesShown
 * flag. MoreGamesLauncher sets that flag, and onResume reads and clears it.
 */
package com.game.HuaBan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesBanner;
import com.game.HuaBan.screen.ScreenManager;
import com.google.ads.w;
import com.rabbit.gbd.Engine;
import com.rabbit.gbd.core.GameListener;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.utils.Timing;

public final class GameController implements GameListener {
    /**
     * Static so the static handlers can reach it; it stays null until a GameController has been
     * constructed, so events must not be forwarded before then.
     */
    private static ScreenManager inputHandler;
    public static MoreGamesBanner moreGames;
    public static boolean moreGamesShown = false;

    public GameController() {
        inputHandler = new ScreenManager();
        // Seeding from nanoTime makes the shared random sequence differ on each launch.
        MathUtils.random.setSeed(System.nanoTime());
    }

    /**
     * main calls this in onCreate; until then moreGames is null, which onResume and
     * MoreGamesLauncher check for.
     */
    public static void initMoreGames(Activity activity, w adListener) {
        moreGames = new MoreGamesBanner(activity, adListener);
    }

    public static boolean handleKeyDown(KeyEvent keyEvent) {
        return inputHandler.onKeyDown(keyEvent);
    }

    public static boolean handleTouch(MotionEvent motionEvent) {
        return inputHandler.handleTouch(motionEvent);
    }

    public static boolean handleKeyUp(KeyEvent keyEvent) {
        return inputHandler.onKeyUp(keyEvent);
    }

    public static void showMoreGames() {
        // The launcher runs later on the thread of the app's Handler; with no handler the request
        // is dropped.
        Handler mainHandler = Engine.app.getHandler();
        if (mainHandler != null) {
            mainHandler.post(new MoreGamesLauncher());
        }
    }

    public static void rateApp() {
        Activity activity = Engine.app;
        // Builds a market: URI for this app's own package name, so the store details page for the
        // running app opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplication().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public final void onUpdate() {
        // Any exception from a frame is printed and swallowed, so the update loop keeps running on
        // later frames.
        try {
            inputHandler.tick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        inputHandler.onFinished();
    }

    @Override
    public final void onResume() {
        // Coming back from the MoreGames activity
        if (moreGamesShown) {
            if (moreGames != null) {
                moreGames.resume();
            }
            // Clearing the flag means the banner is resumed only once per trip to the more-games
            // screen.
            moreGamesShown = false;
        }
        inputHandler.beginFade();
    }

    @Override
    public final void onStart() {
        inputHandler.start();
        Timing.reset();
    }
}
