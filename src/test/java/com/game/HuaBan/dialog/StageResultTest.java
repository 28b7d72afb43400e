/*
 * Exercises StageResultScreen the way BoardScene opens it at the end of a stage. play starts a
 * level as the level select does. finish writes the score and big-item count into the HUD before
 * it calls game.finish. press taps a button slot relative to the screen's current yOffsetPx. One
 * stage and one result screen are reused across several finishes in each test. Progress therefore
 * builds up as the test goes, and best scores, cleared flags, unlocked counts and world unlocks
 * are checked after each step.
 */
package com.game.HuaBan.dialog;

import static com.game.HuaBan.GameDriver.frames;
import static com.game.HuaBan.GameDriver.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.ScoreBanner;
import com.game.HuaBan.screen.ScreenManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The result screen as a stage opens it: count-up, stars, progress, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StageResultTest {

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, so inherited fields are not found
        // here.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Starts a stage the way the level select does, and lets its fade-in pass. */
    static BoardScene play(ScreenManager sm, int level) {
        sm.stage.load(level);
        sm.show(sm.stage);
        frames(20);
        return sm.stage;
    }

    /** Ends the stage with the given score and big items as the stage does, then lets the screen settle. */
    static StageResultScreen finish(BoardScene s, boolean cleared, int score, int bigItems) {
        // These totals are set before finish so that the result screen starts from them.
        s.hud.totalScore = score;
        s.hud.totalBigHits = bigItems;
        s.game.finish(cleared);
        return s.overlay;
    }

    /** Taps result button slot x (55 retry, 205 middle, 355 right) once the buttons stand still. */
    static void press(main a, StageResultScreen r, int slotX) throws Exception {
        // Adding 64 aims inside a slot whose left edge is slotX. The y is relative to yOffsetPx,
        // so the tap follows the screen as it slides.
        tap(a, slotX + 64, (Integer) field(r, "yOffsetPx") + 238);
        frames(15);
    }

    @Test
    public void clearCountsUpStampsStarsKeepsBestAndOpensNext() throws Exception {
        main a = GameDriver.start();
        ScreenManager sm = GameDriver.screens();
        BoardScene s = play(sm, 0);
        tap(a, 267, 160); // the first stage's help overlay
        StageResultScreen r = finish(s, true, 16000, 5);
        frames(3);
        int shown = (Integer) field(r, "shownScore");
        // Three frames in, the count-up is partway, strictly between 0 and the final 16000.
        assertTrue("counting: " + shown, shown > 0 && shown < 16000);
        frames(140);
        // phase 0xFF marks that the count-up and the star stamps are done.
        assertEquals(0xFF, field(r, "phase"));
        assertEquals(16000, field(r, "shownScore"));
        assertArrayEquals(new boolean[] {true, true, true}, (boolean[]) field(r, "starEarned"));
        assertEquals(16000, Progress.bestScores[0]);
        assertTrue(Progress.clearedFlags[0] && Progress.star1Flags[0] && Progress.star2Flags[0] && Progress.star3Flags[0]);
        // The first clear of level index 0 opens a second level and counts one clear.
        assertEquals(2, Progress.unlocked[0]);
        assertEquals(1, Progress.clearedCounts[0]);
        press(a, r, 355); // next
        assertFalse(r.active);
        assertEquals(1, s.level);

        // A repeat clear with a lower score keeps the best and opens nothing more; retry starts the same stage.
        finish(s, true, 900, 0);
        // 90 frames let each result settle before the next finish reuses r.
        frames(90);
        finish(s, true, 500, 0);
        frames(90);
        assertEquals(900, Progress.bestScores[1]);
        // Level index 1 was cleared twice, yet only one more level opened.
        assertEquals(3, Progress.unlocked[0]);
        press(a, r, 55); // retry
        assertFalse(r.active);
        assertEquals(1, s.level);

        // The first clear of level 10 opens the next world (with its notice); next starts its first stage.
        play(sm, 9);
        finish(s, true, 100, 0);
        // Index 9 is the tenth level. Its first clear sets unlocked[1] to 1 and opens a notice
        // menu, which back closes.
        assertEquals(1, Progress.unlocked[1]);
        assertTrue(s.menu.active);
        frames(40);
        GameDriver.back(a);
        assertFalse(s.menu.active);
        frames(90);
        press(a, r, 355);
        // Next after the world unlock starts index 30, the first stage of the next world.
        assertEquals(30, s.level);
    }

    @Test
    public void failureRetriesSelectsAndContinuesOnAHeart() throws Exception {
        main a = GameDriver.start();
        ScreenManager sm = GameDriver.screens();
        BoardScene s = play(sm, 3);
        // ScoreBanner.level is the heart count that continue spends. 2 drops to 1, lives refill to
        // 5, and the same level runs again.
        ScoreBanner.level = 2;
        s.game.lives = 0;
        StageResultScreen r = finish(s, false, 700, 0);
        frames(110);
        // A failed run still records its score as the best, but not as a clear.
        assertEquals(700, Progress.bestScores[3]);
        assertFalse(Progress.clearedFlags[3]);
        press(a, r, 205); // continue
        assertFalse(r.active);
        assertEquals(1, ScoreBanner.level);
        assertEquals(5, s.game.lives);
        assertEquals(3, s.level);

        ScoreBanner.level = 0;
        finish(s, false, 10, 0);
        frames(110);
        press(a, r, 205); // no heart: the middle slot is empty
        assertTrue(r.active);
        press(a, r, 55); // retry
        assertFalse(r.active);
        // Retry sets FixedMath.stage to the current level index, 3.
        assertEquals(3, FixedMath.stage);

        finish(s, false, 10, 0);
        frames(110);
        press(a, r, 355); // level select, then its first slot starts level 1
        frames(15);
        // The level select's first slot starts level index 0.
        tap(a, 59, 85);
        frames(20);
        assertEquals(0, s.level);
    }
}
