/*
 * Posted by GameController.showMoreGames. It pauses the banner if one exists and opens the
 * MoreGames activity from Engine.app. It then sets moreGamesShown so that the next onResume
 * resumes the banner.
 */
package com.game.HuaBan;

import android.app.Activity;
import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.rabbit.gbd.Engine;

final class MoreGamesLauncher implements Runnable {
    MoreGamesLauncher() {
    }

    @Override
    public final void run() {
        if (GameController.moreGames != null) {
            GameController.moreGames.pause();
        }
        Activity activity = Engine.app;
        Intent intent = new Intent(activity, MoreGames.class);
        activity.startActivity(intent);
        GameController.moreGamesShown = true;
    }
}
