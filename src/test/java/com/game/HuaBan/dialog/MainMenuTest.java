package com.game.HuaBan.dialog;

import static com.game.HuaBan.GameDriver.current;
import static com.game.HuaBan.GameDriver.frames;
import static com.game.HuaBan.GameDriver.screens;
import static com.game.HuaBan.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.MoreGames.API.MoreGames;
import com.game.HuaBan.GameController;
import com.game.HuaBan.GameDriver;
import com.game.HuaBan.main;
import com.game.HuaBan.scene.Sprite;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The main menu's five buttons and the back key (the fade-in takes 10 frames before input counts). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    static Sprite[] buttons(Object screen) {
        return ReflectionHelpers.getField(screen, "buttons");
    }

    @Test
    public void playTogglesHelpAndMoreGames() {
        ActivityController<main> c = GameDriver.launch();
        main a = c.get();
        ScreenManager sm = screens();
        frames(10);
        Sprite[] b = buttons(sm.menu);

        tap(a, 400, 300); // music off: the button shows its off frame and the track stops
        assertFalse(Engine.audio.isMusicOn());
        assertEquals(2, b[2].state);
        assertNull(Engine.audio.music);
        tap(a, 400, 300); // on again: the menu track restarts on the next frame
        assertTrue(Engine.audio.isMusicOn());
        assertEquals(0, b[2].state);
        assertEquals("audio/m_menu.ogg", Engine.audio.music);
        tap(a, 455, 300); // sound off
        assertFalse(Engine.audio.isSoundOn());
        assertEquals(2, b[3].state);
        tap(a, 455, 300);
        assertTrue(Engine.audio.isSoundOn());
        assertEquals(0, b[3].state);

        tap(a, 510, 300); // help: the full-screen image stays until a tap, which touches no button
        assertTrue(sm.stage.ticker.showOverlay);
        frames(5);
        assertTrue(sm.stage.ticker.showOverlay);
        tap(a, 400, 300);
        assertFalse(sm.stage.ticker.showOverlay);
        assertTrue(Engine.audio.isMusicOn());

        tap(a, 450, 205); // more games: launched through the app handler, banner paused until resume
        frames(1);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreGames.class.getName(), started.getComponent().getClassName());
        assertTrue((Boolean) ReflectionHelpers.getField(GameController.moreGames, "paused"));
        c.pause().resume();
        frames(1);
        assertFalse((Boolean) ReflectionHelpers.getField(GameController.moreGames, "paused"));
        assertFalse(GameController.moreGamesShown);

        tap(a, 450, 130); // play: fade out, then the world select
        assertSame(sm.menu, current());
        frames(12);
        assertSame(sm.board, current());
        assertEquals(0, (int) ReflectionHelpers.getField(sm.board, "mode"));
    }

    @Test
    public void backSavesAndExits() {
        main a = GameDriver.start();
        frames(10);
        File save = new File(a.getFilesDir(), "Skateboard.ini");
        save.delete();
        final int[] exit = {-1};
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkPermission(Permission p, Object context) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            GameDriver.back(a);
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(save.length() > 0);
        assertTrue(exit[0] == 0 || a.isFinishing());
    }
}
