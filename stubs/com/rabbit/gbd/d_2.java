// Stand-in for the 2D engine's short-named entry point (com.rabbit.gbd.d_2, not in the tree).
// a == Engine.app, e == Engine.audio == Engine.effects, f == Engine.graphics; b maps touch pixels.
package com.rabbit.gbd;

import com.rabbit.gbd.application.CCAndroidApplication;
import com.rabbit.gbd.audio.Audio;
import com.rabbit.gbd.graphics.Graphics;
import com.rabbit.gbd.graphics.ScreenScale;

public final class d_2 {
    public static CCAndroidApplication a;
    public static ScreenScale b;
    public static Audio e;
    public static Graphics f;

    private d_2() {
    }
}
