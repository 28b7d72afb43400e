/*
 * Plays stages through the real activity and touch input with a scripted rider. ahead scans the
 * stage's tile table and the live enemy pool for what lies just in front of the player. step turns
 * that into one input per call: start, jump, boost, or an idle frame. ride repeats step until a
 * target x, a crash or the result screen. Positions are in pixels, while fallSpeed is 16.16 fixed
 * point, so speeds are shifted by 16. Every test begins with startStage, which stores the activity
 * in the static field that all the taps use.
 */
package com.game.HuaBan.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.HuaBan.GameController;
import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.dialog.GameBoard;
import com.game.HuaBan.enemy.Collision;
import com.game.HuaBan.enemy.Enemy;
import com.game.HuaBan.enemy.StageTables;
import com.game.HuaBan.screen.ScreenManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a stage from main: riding, the buttons, items, hazards, the goal, the tutorial and the banner. */
@RunWith(RobolectricTestRunner.class)
public class BoardSceneTest {
    /**
     * Boost is tapped on the left half of the screen and jump on the right, both at BUTTON_Y.
     */
    private static final int BOOST_X = 100;
    private static final int JUMP_X = 450;
    private static final int BUTTON_Y = 240;
    /**
     * Stage 9 counted from 1 is index 8.
     */
    private static final int STAGE_9 = 8;

    /**
     * Set again by every startStage call; all the tap helpers go through it.
     */
    private static main activity;


    /** Starts main, then stage index n as the level select does once its fade has ended. */
    private static BoardScene startStage(int n) throws Exception {
        activity = GameDriver.start();
        ScreenManager screens = GameDriver.screens();
        screens.stage.load(n);
        screens.show(screens.stage);
        GameDriver.frames(2);
        return screens.stage;
    }

    private static int hud(GameBoard hud, String name) throws Exception {
        Field field = GameBoard.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(hud);
    }

    /** The score the HUD shows. */
    private static int hudScore(BoardScene world) throws Exception {
        // The banked total plus the pending amount still being counted in gives the score the HUD
        // shows.
        return world.hud.totalScore + hud(world.hud, "pendingScore");
    }

    private static boolean hint(BoardScene world, String name) throws Exception {
        Field field = world.ticker.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(world.ticker);
    }

    /** Waits for the start banner, then the first boost press starts the run. */
    private static void go(BoardScene world) {
        // Capped at 100 frames so that a banner which never closes cannot hang the test. The boost
        // tap after it starts the run.
        for (int i = 0; i < 100 && world.game.animator.banner.active; i++) {
            GameDriver.frames(1);
        }
        GameDriver.tap(activity, BOOST_X, BUTTON_Y);
    }

    /** Whether something of the wanted sort lies lo..hi px ahead of the player. */
    private static boolean ahead(Player p, int lo, int hi, boolean obstacles, boolean killers, boolean items, boolean rails) {
        for (int[] tile : StageTables.tileSets[p.map.stage]) {
            // A tile row holds its type at [0], x at [1] and y at [2]. y grows downward, so a
            // positive dy means the tile lies above the player's feet.
            int dx = tile[1] - p.x;
            int dy = p.y - tile[2];
            // Obstacle types count within 80 px up or down. Rail types count only when they are up
            // to 60 px above the player, which is where a jump reaches them.
            if (dx >= lo && dx <= hi && ((obstacles && (tile[0] == 99 || tile[0] == 100 || tile[0] == 138) && Math.abs(dy) < 80)
                    || (rails && (tile[0] == 5 || tile[0] == 8 || tile[0] == 11) && dy > 0 && dy < 60))) {
                return true;
            }
        }
        for (int i = 0; i < p.map.enemies.count; i++) {
            Enemy e = p.map.enemies.pool[i];
            int dx = e.x - p.x;
            // Items count only while subState is 0 and their lower edge lies within 120 px above
            // the player, so one jump takes them.
            int bottom = e.y + e.hitOffsetX + e.hitOffsetY;
            if (dx >= lo && dx <= hi && ((killers && e.variant == 5 && Math.abs(e.y - p.y) < 150)
                    || (items && (e.variant == 1 || e.variant == 2) && e.subState == 0 && bottom < p.y && bottom > p.y - 120))) {
                return true;
            }
        }
        return false;
    }

    /** One frame of riding (a tap takes three): jumps what is asked for and keeps the speed up. */
    private static void step(BoardScene world, int i, boolean obstacles, boolean killers, boolean items, boolean rails) {
        Player p = world.game;
        // Shifting by 16 gives whole px/s.
        int speed = p.fallSpeed >> 16;
        if (p.phase == -1 && !p.animator.banner.active) {
            GameDriver.tap(activity, BOOST_X, BUTTON_Y);
        } else if (p.phase == 0 && !p.falling && ahead(p, speed / 6, speed / 6 + (p.mode == 2 ? 110 : 40), obstacles, killers, items, rails)) {
            GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        } else if (p.phase == 0 && !p.falling && p.mode == 1 && speed < 260 && i % 20 == 0) {
            GameDriver.tap(activity, BOOST_X, BUTTON_Y);
        } else {
            GameDriver.frames(1);
        }
    }

    /** Rides until the player passes x, dies, or the result screen shows. */
    private static void ride(BoardScene world, int x, boolean obstacles, boolean killers, boolean items, boolean rails) {
        Player p = world.game;
        // Capped at 3000 steps. Phase 1 is a crash, which also stops the loop.
        for (int i = 0; i < 3000 && p.x < x && p.phase != 1 && !world.overlay.active; i++) {
            step(world, i, obstacles, killers, items, rails);
        }
    }

    /** Lets the crash play out until the player stands again. */
    private static void respawn(BoardScene world) {
        // Waits out phase 1 for at most 200 frames, or until the result screen opens.
        for (int i = 0; i < 200 && world.game.phase == 1 && !world.overlay.active; i++) {
            GameDriver.frames(1);
        }
    }

    @Test
    public void stage9RidesBoostsJumpsGrindsAndFlips() throws Exception {
        BoardScene world = startStage(STAGE_9);
        Player p = world.game;
        go(world);
        assertEquals(0, p.phase);
        int x = p.x;
        GameDriver.frames(15);
        // After 15 frames of riding, the player is more than 40 px further on and still on the
        // ground at 208.
        assertTrue(p.x > x + 40);
        assertEquals(208, p.y);
        assertFalse(p.falling);

        GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        assertTrue(p.falling);
        // A tap advances three frames, so the player is already above y 200 when it returns.
        assertTrue(p.y < 200);
        GameDriver.frames(25);
        assertFalse(p.falling);
        assertEquals(208, p.y);

        int speed = p.fallSpeed;
        GameDriver.tap(activity, BOOST_X, BUTTON_Y);
        assertTrue(p.fallSpeed > speed);
        for (int i = 0; i < 6; i++) {
            GameDriver.tap(activity, BOOST_X, BUTTON_Y);
        }
        // Capped at 400 px/s, less the little lost since.
        assertTrue(p.fallSpeed <= 400 << 16 && p.fallSpeed > 395 << 16);

        // On to the rail at x 3072..3488: the player grinds it in mode 2.
        for (int i = 0; i < 2000 && !(p.mode == 2 && !p.falling && p.x > 3100); i++) {
            step(world, i, true, true, false, true);
        }
        assertEquals(2, p.mode);
        assertFalse(p.falling);
        // A jump off the rail, then a press in the air flips: one more trick piece on the HUD.
        GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        assertTrue(p.falling);
        int pieces = hud(world.hud, "activeCount");
        int score = hudScore(world);
        // A second jump press while in the air starts the flip, which is animator state 5.
        GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        assertEquals(5, p.animator.state);
        assertEquals(pieces + 1, hud(world.hud, "activeCount"));
        GameDriver.frames(45);
        // 45 frames let the pending trick score count in, adding at least 600.
        assertTrue(hudScore(world) >= score + 600);
    }

    @Test
    public void itemsSpringsAndHazardsOnStage9() throws Exception {
        BoardScene world = startStage(STAGE_9);
        Player p = world.game;
        go(world);
        // The first coins, 80 px up from x 504, are reached with a jump: 200 each on the HUD score.
        int score = hudScore(world);
        ride(world, 560, false, false, true, false);
        assertTrue(hudScore(world) > score);
        // The gain is a multiple of 200, so only whole coins were counted.
        assertEquals(0, (hudScore(world) - score) % 200);

        // The enemy at x 2824 kills: a life is lost and the player starts again at the start marker.
        ride(world, 3000, true, false, false, false);
        // One death leaves 4 lives.
        assertEquals(4, p.lives);
        respawn(world);
        assertEquals(285, p.x);

        // The big item over the bridge at x 3568: one on the HUD count and 1000 on the score; the
        // checkpoint at x 3947 banks it.
        ride(world, 3400, true, true, false, true);
        ride(world, 3700, true, true, true, true);
        // The big item may still be pending, so banked and pending hits are added together.
        assertEquals(1, world.hud.totalBigHits + hud(world.hud, "bigHits"));
        assertTrue(hudScore(world) >= 1000);
        ride(world, 4000, true, true, false, true);
        assertEquals(1, world.hud.totalBigHits);

        // The spring at x 6080 launches the player up to the upper road, 500 px higher.
        ride(world, 6050, true, true, false, true);
        int top = p.y;
        // Tracks the smallest y, the highest point, over 40 frames after the spring.
        for (int i = 0; i < 40; i++) {
            GameDriver.frames(1);
            top = Math.min(top, p.y);
        }
        assertTrue(top < 736 - 400);

        // Riding on without jumping, the next obstacle kills and the player starts again at the
        // last checkpoint passed; once no life is left the stage ends failed on the result screen.
        ride(world, 20000, false, false, false, false);
        assertEquals(3, p.lives);
        respawn(world);
        assertEquals(3947, p.x);
        // At most ten more deaths are allowed before the lives run out.
        for (int i = 0; i < 10 && !world.overlay.active; i++) {
            ride(world, 20000, false, false, false, false);
            respawn(world);
        }
        assertEquals(0, p.lives);
        assertTrue(world.overlay.active);
        assertFalse(Progress.clearedFlags[STAGE_9]);
    }

    @Test
    public void anEnemyPastTheViewsRightEdgeWaitsUnseen() throws Exception {
        BoardScene world = startStage(STAGE_9);
        Enemy walker = null;
        for (int i = 0; i < world.map.enemies.count; i++) {
            // The first enemy of kind 3 is used.
            if (world.map.enemies.pool[i].kind == 3) {
                walker = world.map.enemies.pool[i];
                break;
            }
        }
        int x = walker.x;
        // One frame of 1/30 s with the view set at x - 550, which puts the walker beyond the
        // view's right edge; its x must stay the same.
        walker.update(1 / 30.0F, x - 550, 0);
        assertEquals(x, walker.x);
    }

    @Test
    public void reachingTheGoalClearsWithThisRunsScore() throws Exception {
        BoardScene world = startStage(30);
        go(world);
        // A jump's trick piece puts 300 on the score.
        GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        for (int i = 0; i < 2000 && !world.overlay.active; i++) {
            GameDriver.tap(activity, BOOST_X, BUTTON_Y);
            GameDriver.frames(6);
        }
        assertTrue(world.overlay.active);
        assertTrue(Progress.clearedFlags[30]);
        assertTrue(world.hud.totalScore >= 300);
        // The best score saved equals this run's total exactly.
        assertEquals(world.hud.totalScore, Progress.bestScores[30]);
    }

    @Test
    public void theFirstStageShowsHelpThenHintsThatHideOnUse() throws Exception {
        BoardScene world = startStage(0);
        Player p = world.game;
        // After 60 frames the help overlay is up and phase -1 shows the run has not started.
        GameDriver.frames(60);
        assertTrue(world.ticker.showOverlay);
        assertEquals(-1, p.phase);
        GameDriver.tap(activity, 267, 160);
        assertFalse(world.ticker.showOverlay);
        // Both hints appear once help closes. The first boost hides the top hint and the first
        // jump hides the bottom one.
        assertTrue(hint(world, "showTopHint"));
        assertTrue(hint(world, "showBottomHint"));
        go(world);
        assertEquals(0, p.phase);
        assertFalse(hint(world, "showTopHint"));
        assertTrue(hint(world, "showBottomHint"));
        GameDriver.tap(activity, JUMP_X, BUTTON_Y);
        assertFalse(hint(world, "showBottomHint"));
    }

    private static TextView bannerView(View view) {
        // A depth-first search of the view tree. It returns the first TextView whose text matches,
        // or null if there is none.
        if (view instanceof TextView && "More games".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = bannerView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBannerSlidesInHoldsAndSlidesOutOncePlayStarted() throws Exception {
        BoardScene world = startStage(STAGE_9);
        GameDriver.frames(15);
        // A topMargin of 0 after 15 frames means the banner has fully slid in.
        assertEquals(0, GameController.moreGames.layoutParams.topMargin);
        assertTrue(GameController.moreGames.isBannerShown());
        // Held past 10 s while the player has not started.
        GameDriver.frames(340);
        assertTrue(GameController.moreGames.isBannerShown());
        GameDriver.tap(activity, BOOST_X, BUTTON_Y);
        GameDriver.frames(30);
        assertFalse(GameController.moreGames.isBannerShown());

        // The ad callback applies the banner's layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
        GameController.moreGames.layoutParams = params;
        // Calling c() and then running one frame must attach these exact params to the banner view
        // in the window.
        activity.c();
        GameDriver.frames(1);
        assertSame(params, bannerView(activity.getWindow().getDecorView()).getLayoutParams());
    }

    @Test
    public void collisionShapesGiveTheSurfaceUnderX() {
        // Flat ground: the tile's y all across, solid 64 px deep.
        assertEquals(208 << 16, Collision.hitTest(0, 80, 208, 120));
        assertEquals(0, Collision.hit.data[0]);
        assertEquals(-1, Collision.hitTest(0, 80, 208, 161));
        // A rise of 40 over 80 px, met halfway; a drop the other way.
        assertEquals(188 << 16, Collision.hitTest(1, 0, 168, 40));
        assertEquals(188 << 16, Collision.hitTest(3, 0, 168, 40));
        // Rails grind (data[3]) and are 10 px thin; obstacles kill on landing (data[1]).
        Collision.hitTest(6, 0, 208, 10);
        assertEquals(1, Collision.hit.data[3]);
        assertEquals(10, Collision.hit.data[7]);
        Collision.hitTest(138, 0, 293, 10);
        assertEquals(1, Collision.hit.data[1]);
    }
}
