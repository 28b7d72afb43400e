// Stand-in for the 2D engine's entry point (com.rabbit.gbd.Engine, not in the tree): the engine objects,
// which CCAndroidApplication.initialize sets.
package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.Audio;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.graphics.ScreenScale;
import com.rabbit.gbd.resources.Resources;

public final class Engine {
    public static CCAndroidApplication app;
    public static Graphics graphics;
    public static Audio audio;
    public static Resources resources;
    /** Maps touch pixels to the logical screen. */
    public static ScreenScale scale;

    private Engine() {
    }
}
