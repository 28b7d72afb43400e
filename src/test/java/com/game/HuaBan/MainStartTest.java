package com.game.HuaBan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.HuaBan.scene.TouchHandler;
import com.rabbit.gbd.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {
    @Test
    public void startReachesTheMainMenuWithMenuMusic() {
        main activity = GameDriver.start();
        GameDriver.frames(10);
        assertSame(Engine.app, activity);
        assertSame(GameDriver.screens().menu, GameDriver.current());
        assertTrue(Engine.audio.isMusicOn());
        assertEquals("audio/m_menu.ogg", Engine.audio.music);
    }

    @Test
    public void aFrameWithNoTouchReportsNoPressReleaseOrMove() {
        TouchHandler touch = new TouchHandler();
        touch.update();
        for (int i = 0; i < 4; i++) {
            assertEquals(-1, touch.getDownId(i));
            assertEquals(-1, touch.getUpId(i));
            assertEquals(-1, touch.downIds[i]);
        }
    }
}
