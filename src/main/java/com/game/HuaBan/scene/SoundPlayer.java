package com.game.HuaBan.scene;

import com.rabbit.gbd.d_2;

public final class SoundPlayer {
    public int track;
    float rate;
    float timer;

    public final void stop() {
        d_2.e.a(0);
        track = -1;
    }

    public final void stopAll() {
        // stop() has already issued d_2.e.a(0) and set index to -1.
        stop();
        d_2.e.a(0);
        d_2.e.a(1);
    }
}
