// Stand-in for the 2D engine's entry point (com.rabbit.gbd.Engine, not in the tree): the engine objects.
// d_2 holds the same objects under one-letter names; CCAndroidApplication.initialize sets both.
package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.Audio;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.resources.Resources;

public final class Engine {
    public static CCAndroidApplication app;
    public static Graphics graphics;
    /** audio and effects are one object. */
    public static Audio audio;
    public static Audio effects;
    public static Resources resources;

    private Engine() {
    }
}
