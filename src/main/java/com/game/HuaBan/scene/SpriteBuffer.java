/*
 * Creates 110 Enemy objects once; reset only zeroes the head and count indices and leaves the
 * pooled objects as they are.
 */
package com.game.HuaBan.scene;

import com.game.HuaBan.enemy.Enemy;

public final class SpriteBuffer {

    final Viewport owner;
    final Enemy[] pool;
    int head;
    int count;

    SpriteBuffer(Viewport owner) {
        this.pool = new Enemy[110];
        this.owner = owner;
        for (int i = 0; i < pool.length; i++) {
            pool[i] = new Enemy();
        }
        reset();
    }

    final void reset() {
        head = 0;
        count = 0;
    }
}
