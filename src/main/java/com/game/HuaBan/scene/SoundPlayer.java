package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;

public final class SoundPlayer {
    public int track;
    float rate;
    float timer;

    public final void stop() {
        Engine.audio.stopSound(0);
        track = -1;
    }

    public final void stopAll() {
        // stop() has already issued Engine.audio.stopSound(0) and set track to -1.
        stop();
        Engine.audio.stopSound(0);
        Engine.audio.stopSound(1);
    }
}
