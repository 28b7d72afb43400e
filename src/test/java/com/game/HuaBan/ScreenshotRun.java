package com.game.HuaBan;

import android.graphics.Bitmap;

import com.rabbit.gbd.Engine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): launches main, lets the game loop run for three seconds and writes
 * the game view to target/screen.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotRun {
    @Test
    public void run() throws IOException {
        GameDriver.start();
        GameDriver.frames(90);
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            Engine.graphics.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }
}
