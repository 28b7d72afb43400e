/*
 * Drives the two select screens that live inside sm.board. They are told apart by its private mode
 * field: 0 is the world select and 1 is the level select. Each test sets Progress directly,
 * reaches the world select with a tap from the main menu, and moves between pages with swipe. The
 * page counters and result fields therefore reflect only the taps made here. Every tap is followed
 * by some frames so that fades and slides end before the next input.
 */
package com.game.HuaBan.dialog;

import static com.game.HuaBan.GameDriver.back;
import static com.game.HuaBan.GameDriver.current;
import static com.game.HuaBan.GameDriver.frames;
import static com.game.HuaBan.GameDriver.screens;
import static com.game.HuaBan.GameDriver.tap;
import static com.game.HuaBan.GameDriver.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesBanner;
import com.game.HuaBan.GameController;
import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** World select (LevelSelectPanel) and level select (LevelSelectScreen), reached from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SelectScreensTest {
    static int mode(ScreenManager sm) {
        // mode is private to the board, so it is read by reflection and unboxed through this
        // method's int return type.
        return ReflectionHelpers.getField(sm.board, "mode");
    }

    /** A finger dragged from x0 to x1 (in 3 steps, one a frame) at height y, then lifted. */
    static void swipe(main a, int x0, int x1, int y) {
        // One down, three evenly spread moves, then up. For example, 400 to 160 moves to 320, 240
        // and 160. Multiplying before dividing makes the last move land exactly on x1.
        touch(a, MotionEvent.ACTION_DOWN, x0, y);
        for (int i = 1; i <= 3; i++) {
            touch(a, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 3, y);
        }
        touch(a, MotionEvent.ACTION_UP, x1, y);
        // 30 frames let the page slide settle before the next check.
        frames(30);
    }

    @Test
    public void worldSelectPagesLocksShowsProgressAndOpensAWorld() {
        main a = GameDriver.start();
        ScreenManager sm = screens();
        frames(10);
        // World 0: 12 levels open, 10 cleared, 27 of its 90 stars; world 1 locked.
        Progress.unlocked[0] = 12;
        for (int i = 0; i < 10; i++) {
            Progress.clearedFlags[i] = true;
            // Stars are given only where i < 9, so levels 0..8 each earn three stars and level 9
            // is cleared with none.
            Progress.star1Flags[i] = Progress.star2Flags[i] = Progress.star3Flags[i] = i < 9;
        }
        tap(a, 450, 130);
        frames(25);
        assertSame(sm.board, current());
        LevelSelectPanel p = sm.board.playScene;
        // pageCounts matches the ten cleared flags set above; the other worlds have none.
        assertArrayEquals(new int[] {10, 0, 0, 0}, (int[]) ReflectionHelpers.getField(p, "pageCounts"));
        assertArrayEquals(new int[] {30, 0, 0, 0}, (int[]) ReflectionHelpers.getField(p, "gemCounts"));

        swipe(a, 400, 160, 150); // next page: world 1, locked
        assertEquals(1, (int) ReflectionHelpers.getField(p, "page"));
        // Tapping a locked world leaves the board in mode 0 and the panel's result at 0.
        tap(a, 262, 137);
        frames(15);
        assertEquals(0, mode(sm));
        assertEquals(0, p.result);

        swipe(a, 160, 400, 150); // back to world 0, open: its level select
        assertEquals(0, (int) ReflectionHelpers.getField(p, "page"));
        tap(a, 262, 137);
        frames(15);
        assertEquals(1, mode(sm));

        back(a); // level select -> world select -> OK -> main menu
        frames(15);
        assertEquals(0, mode(sm));
        tap(a, 480, 300);
        frames(15);
        assertSame(sm.menu, current());
    }

    @Test
    public void levelSelectHasTwoPagesLocksAndStartsAStage() {
        main a = GameDriver.start();
        ScreenManager sm = screens();
        frames(10);
        Progress.unlocked[0] = 17; // levels 1..17 open
        tap(a, 450, 130);
        frames(25);
        tap(a, 262, 137);
        frames(15);
        LevelSelectScreen s = ReflectionHelpers.getField(sm.board, "selectScene");
        assertEquals(1, mode(sm));
        // Drawn without a banner too, as enter allows.
        MoreGamesBanner banner = GameController.moreGames;
        // moreGames is static, so it is restored right after this render and later code does not
        // see null.
        GameController.moreGames = null;
        s.render();
        GameController.moreGames = banner;

        swipe(a, 400, 160, 150); // page 2: levels 16..30
        assertEquals(1, (int) ReflectionHelpers.getField(s, "currentPage"));
        // Only levels 1..17 are open, so this tap opens nothing: result stays 0 and an OK notice
        // follows.
        tap(a, 269, 85); // level 18, locked
        frames(15);
        assertEquals(0, s.result);
        tap(a, 480, 300); // OK: back to the world select
        frames(15);
        assertEquals(0, mode(sm));

        tap(a, 262, 137);
        frames(15);
        swipe(a, 400, 160, 150);
        tap(a, 164, 85); // level 17
        frames(25);
        assertSame(sm.stage, current());
        // The stage's level is zero-based: level 17 is index 16.
        assertEquals(16, sm.stage.level);
        assertEquals("audio/m_game.ogg", Engine.audio.music);
        // Starting the stage sets a private background field on Engine.graphics, which is read
        // here by reflection.
        assertNotNull(ReflectionHelpers.getField(Engine.graphics, "background"));
    }
}
