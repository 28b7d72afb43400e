package com.game.HuaBan.enemy;

import com.rabbit.gbd.d_2;

/**
 * 敌人音效
 */
public final class SoundEffects {
    /**
     * Covers groups 2 to 6, all the group numbers Enemy passes to play.
     */
    public static final void prepare() {
        for (int i = 2; i <= 6; i++) {
            d_2.e.a(i);
        }
    }

    public static final void play(int group, int sound) {
        d_2.e.a(group, sound);
    }

    public static final void playDefault() {
        d_2.e.a(3, 9);
    }
}
