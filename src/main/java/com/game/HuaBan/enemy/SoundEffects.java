/*
 * Static wrappers over Engine.audio: play forwards a group and sound id, playDefault plays one
 * fixed pair, and prepare stops groups 2 through 6.
 */
package com.game.HuaBan.enemy;

import com.rabbit.gbd.Engine;

/**
 * 敌人音效
 */
public final class SoundEffects {
    public static final void prepare() {
        for (int i = 2; i <= 6; i++) {
            Engine.audio.stopSound(i);
        }
    }

    public static final void play(int group, int sound) {
        Engine.audio.playSound(group, sound);
    }

    public static final void playDefault() {
        Engine.audio.playSound(3, 9);
    }
}
