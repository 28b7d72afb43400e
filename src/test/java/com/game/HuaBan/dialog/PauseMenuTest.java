/*
 * Drives one pause-menu session on stage index 34, start to end. It launches main through an
 * ActivityController so that the activity's own pause and resume can be triggered, then shows the
 * stage through the ScreenManager. The menu is opened three ways: the hud button, the back key and
 * an activity pause. Each way of closing it is checked too. Then the menu's buttons are walked in
 * order: music, sound, help, restart and quit. Each assertion depends on the state the earlier
 * taps left, so the order of the steps matters.
 */
package com.game.HuaBan.dialog;

import static com.game.HuaBan.GameDriver.back;
import static com.game.HuaBan.GameDriver.current;
import static com.game.HuaBan.GameDriver.frames;
import static com.game.HuaBan.GameDriver.screens;
import static com.game.HuaBan.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.BoardScene;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The pause menu (MenuScreen) over a running stage. */
@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {
    @Test
    public void pauseOpensByButtonBackAndAppPauseAndActsOnItsButtons() {
        // launch is used instead of start because the controller c is needed later to pause and
        // resume the activity.
        ActivityController<main> c = GameDriver.launch();
        main a = c.get();
        ScreenManager sm = screens();
        BoardScene s = sm.stage;
        s.load(34);
        sm.show(s);
        frames(45); // the stage's opening banner blocks touches meanwhile
        MenuScreen m = s.panel;

        tap(a, 30, 16); // the hud's pause button
        assertTrue(m.visible);
        tap(a, 267, 110); // resume
        assertFalse(m.visible);
        back(a);
        assertTrue(m.visible);
        back(a); // back resumes too
        assertFalse(m.visible);
        // Pausing the activity has to open the menu without any tap. After resume, frames(12) lets
        // the game loop run again before the button taps.
        c.pause();
        assertTrue(m.visible);
        c.resume();
        frames(12);

        // b holds the menu's sprites as MainMenuTest.buttons returns them. Slots 3 and 4 are
        // checked as the music and sound toggles, and state 2 is what they show when switched off.
        Sprite[] b = MainMenuTest.buttons(m);
        tap(a, 216, 296); // music off and on: the game track comes back
        assertFalse(Engine.audio.isMusicOn());
        assertEquals(2, b[3].state);
        tap(a, 216, 296);
        assertEquals("audio/m_game.ogg", Engine.audio.music);
        tap(a, 270, 296); // sound off
        assertFalse(Engine.audio.isSoundOn());
        assertEquals(2, b[4].state);
        tap(a, 328, 296); // help until a tap
        assertTrue(s.ticker.showOverlay);
        // Any tap closes the help overlay. The pause menu stays open underneath it.
        tap(a, 10, 10);
        assertFalse(s.ticker.showOverlay);
        assertTrue(m.visible);

        tap(a, 267, 174); // restart: the same stage again
        frames(45);
        assertFalse(m.visible);
        // assertSame shows that restart reloads the same BoardScene object instead of switching to
        // another screen.
        assertSame(s, current());
        assertEquals(34, s.level);

        tap(a, 30, 16);
        tap(a, 267, 238); // quit: the level select of world 1
        frames(20);
        assertSame(sm.board, current());
        // On the board, mode 1 is the level select and mode 0 is the world select, as
        // SelectScreensTest also reads it.
        assertEquals(1, (int) ReflectionHelpers.getField(sm.board, "mode"));
        LevelSelectScreen l = ReflectionHelpers.getField(sm.board, "selectScene");
        assertEquals(1, l.worldIndex);
    }
}
