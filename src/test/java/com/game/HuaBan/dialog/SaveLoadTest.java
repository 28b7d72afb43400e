/*
 * Writes a save during one activity lifecycle and reads it back in a second one. The first launch
 * has no save file, so Progress must reset until only the first level is open. The test then turns
 * the audio off, sets ScoreBanner.level and FixedMath.rated, clears stage 0 with every star, and
 * leaves the result screen with next, which is when the save is written. After the first activity
 * is destroyed, the in-memory statics are scrambled. That way, only values read from the save can
 * satisfy the final assertions.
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
import com.rabbit.gbd.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Skateboard.ini: what one run of main writes, the next run reads back. */
@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
    @Test
    public void aFreshStartRestoresProgressAndSettings() throws Exception {
        Progress.unlocked[2] = 4; // left over from elsewhere: a start without a save clears it
        Progress.clearedFlags[0] = true;
        ActivityController<main> first = GameDriver.launch();
        main a = first.get();
        // No save file: only world 1 level 1 is open.
        assertArrayEquals(new int[] {1, 0, 0, 0, 0}, Progress.unlocked);
        assertFalse(Progress.clearedFlags[0]);
        frames(20);
        tap(a, 401, 300); // music off
        tap(a, 456, 300); // sound off
        assertFalse(Engine.audio.isMusicOn() || Engine.audio.isSoundOn());
        ScoreBanner.level = 3;
        FixedMath.rated = true;
        // The tap at 267,160 closes the first stage's help overlay before the stage is finished.
        BoardScene s = StageResultTest.play(GameDriver.screens(), 0);
        tap(a, 267, 160);
        StageResultScreen r = StageResultTest.finish(s, true, 16000, 5);
        // 140 frames let the count-up and the star stamps end, so the result buttons respond.
        frames(140);
        StageResultTest.press(a, r, 355); // next: leaving the result saves
        first.pause().stop().destroy();

        Progress.reset();
        ScoreBanner.level = 0;
        FixedMath.rated = false;
        // stage is set to 5 to show that a fresh start sets it to 0 instead of loading it.
        FixedMath.stage = 5;
        GameDriver.start();
        // The single clear of level 1 in world 0 is read back as two open levels.
        assertArrayEquals(new int[] {2, 0, 0, 0, 0}, Progress.unlocked);
        assertEquals(1, Progress.clearedCounts[0]);
        assertEquals(16000, Progress.bestScores[0]);
        assertTrue(Progress.clearedFlags[0] && Progress.star1Flags[0] && Progress.star2Flags[0] && Progress.star3Flags[0]);
        assertFalse(Progress.clearedFlags[1]);
        assertEquals(3, ScoreBanner.level);
        assertTrue(FixedMath.rated);
        assertEquals(0, FixedMath.stage);
        assertFalse(Engine.audio.isMusicOn() || Engine.audio.isSoundOn());
    }
}
