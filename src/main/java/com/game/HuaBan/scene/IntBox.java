package com.game.HuaBan.scene;

/**
 * The respawn point: Player.respawn starts at segment, x and y.
 */
final class IntBox {
    int y;
    int x;
    int segment;
    int index;

    IntBox() {
        reset();
    }

    final void reset() {
        this.segment = 0;
        this.index = 0;
        this.x = 0;
        this.y = 0;
    }
}
