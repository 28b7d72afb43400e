package com.game.HuaBan.scene;

import com.rabbit.gbd.d_2;

public final class SoundPlayer {
    public int index;
    float leftVolume;
    float rightVolume;

    public final void stop() {
        d_2.e.a(0);
        index = -1;
    }

    public final void restartSounds() {
        // stop() has already issued d_2.e.a(0) and set index to -1.
        stop();
        d_2.e.a(0);
        d_2.e.a(1);
    }
}
