package com.game.HuaBan.scene;

/**
 * Player.initLevel reads hits, combo and best as the start slot, column and y.
 */
final class IntBox {
    int best;
    int combo;
    int hits;
    int misses;

    IntBox() {
        reset();
    }

    final void reset() {
        this.hits = 0;
        this.misses = 0;
        this.combo = 0;
        this.best = 0;
    }
}
