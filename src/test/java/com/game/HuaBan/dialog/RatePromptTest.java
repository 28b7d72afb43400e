/*
 * Checks when a stage clear opens the BonusPrompt and how its answers are kept. stage() resets
 * FixedMath.rated and seeds Progress with a given number of cleared levels, counted down from the
 * end of world 0's flags, so the level played (index 3) is never among them. clear() finishes the
 * game the way its goal would. The prompt's fields active, lastShownTime and exitRequested carry
 * over from one clear to the next within a run. For that reason the tests move lastShownTime back
 * instead of waiting in real time.
 */
package com.game.HuaBan.dialog;

import static com.game.HuaBan.GameDriver.back;
import static com.game.HuaBan.GameDriver.frames;
import static com.game.HuaBan.GameDriver.screens;
import static com.game.HuaBan.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.Progress;
import com.game.HuaBan.scene.SaveManager;
import com.game.HuaBan.screen.ScreenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rate prompt (BonusPrompt) that a stage clear opens once 15 levels are cleared. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /** Starts stage 3 with `cleared` levels of world 0 already cleared. */
    static BoardScene stage(int cleared) {
        // rated is static. Without this reset it would carry over from an earlier test and keep
        // the prompt shut.
        FixedMath.rated = false;
        ScreenManager sm = screens();
        // Opens one level past the cleared ones, so with cleared 15 the first 16 are open.
        Progress.unlocked[0] = cleared + 1;
        for (int i = 0; i < cleared; i++) {
            // Marks indices 29 down to 30 - cleared; for example, cleared 15 marks 29..15 and
            // leaves index 3 uncleared.
            Progress.clearedFlags[29 - i] = true;
        }
        // Recomputes Progress's derived counts from the flags set just above, so this has to run
        // after the loop.
        Progress.countCleared();
        sm.stage.load(3);
        sm.show(sm.stage);
        frames(45);
        return sm.stage;
    }

    /** Clears the stage as its goal does; the prompt answers taps at once. */
    static BonusPrompt clear(BoardScene s) {
        // finish(true) stands in for reaching the goal. The two frames that follow let the prompt
        // open.
        s.game.finish(true);
        frames(2);
        return s.stats;
    }

    @Test
    public void rateOpensTheStorePageAndIsRemembered() {
        main a = GameDriver.start();
        BoardScene s = stage(15);
        BonusPrompt p = clear(s);
        assertTrue(p.active);
        // The button's y is taken relative to p.yOffset, so the tap follows wherever the prompt is
        // drawn.
        tap(a, 189, p.yOffset + 222); // rate
        assertFalse(p.active);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.game.HuaBan", store.getDataString());
        // rated is cleared in memory and then reloaded from the save. The next assertion passes
        // only if tapping rate wrote it out.
        FixedMath.rated = false;
        SaveManager.load();
        assertTrue("saved", FixedMath.rated);

        // Zeroing lastShownTime makes the last showing look long past. After that, only the rated
        // flag can keep the prompt closed.
        p.lastShownTime = 0;
        clear(s);
        assertFalse(p.active);
    }

    @Test
    public void waitsSixMinutesAndNoOrBackStopsItForTheRun() {
        main a = GameDriver.start();
        BoardScene s = stage(16);
        BonusPrompt p = clear(s);
        // With 16 levels cleared, the count condition is met. The prompt stays closed here because
        // of the time gate alone.
        assertFalse("the run began under 6 minutes ago", p.active);
        // 360000 ms is six minutes. Subtracting it makes the last showing look exactly that long
        // ago.
        p.lastShownTime -= 360000L;
        clear(s);
        assertTrue(p.active);
        tap(a, 353, p.yOffset + 222); // no
        assertFalse(p.active);
        p.lastShownTime -= 360000L;
        clear(s);
        // After "no", even a full six-minute wait does not reopen the prompt in the same run.
        assertFalse(p.active);

        p.exitRequested = false; // as in a new run: back answers no too
        p.lastShownTime -= 360000L;
        clear(s);
        assertTrue(p.active);
        back(a);
        assertFalse(p.active);
        p.lastShownTime -= 360000L;
        clear(s);
        assertFalse(p.active);
        // Neither "no" nor back sets rated or starts any activity.
        assertFalse(FixedMath.rated);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
