package com.game.HuaBan.scene;

import com.game.HuaBan.enemy.Collision;
import com.game.HuaBan.enemy.Slot;
import com.game.HuaBan.enemy.SoundEffects;
import com.game.HuaBan.enemy.StageTables;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

public final class Player {
    public float stunTimer;
    int idleTicks;
    int lastHitX;
    int lastHitY;
    public int lives;
    boolean dying;
    public int state;
    public int phase;
    public boolean justBounced;
    public boolean stunned;
    public boolean jumping;
    public boolean wasStunned;
    public int fallSpeed;
    public int riseSpeed;
    public int column;
    public int targetRow;
    public int pixelX;
    public int pixelY;
    public final Viewport map;
    public int tilt;
    public int missCount;
    public int streak;
    public float dustTimer;
    public boolean doomed;
    public boolean falling;
    public float pauseTimer;
    public float angle;
    public float targetAngle;
    public int lane;
    final IntBox cursor;
    final Slot pathCache;
    public final PlayerState animator;
    final Sprite leftButton;
    final Sprite rightButton;
    final SoundPlayer jumpTimer;
    public final BoardScene scene;

    public Player(BoardScene scene) {
        this.cursor = new IntBox();
        this.pathCache = new Slot();
        this.animator = new PlayerState(this);
        this.leftButton = new Sprite();
        this.rightButton = new Sprite();
        this.jumpTimer = new SoundPlayer();
        this.scene = scene;
        this.map = scene.map;
        this.leftButton.layer = 3;
        this.leftButton.setFrames(86, 87, 86);
        // With contains(), the left button covers x 0..240 and the right button covers 294..534.
        this.leftButton.setBounds(0, 160, 240, 160, 100, 120);
        this.rightButton.layer = 3;
        this.rightButton.setBounds(294, 160, 240, 160, 140, 120);
        this.rightButton.setFrames(88, 89, 88);
    }

    // Returns the y of the nearest surface at x starting from the given slot, or -1
    public final int findSlot(int x, int y, int index) {
        // Slots are scanned from index onward and must be ordered by left edge; the first slot
        // starting right of x ends the search.
        int[][] slots = StageTables.tileSets[this.map.stage];
        int[] slot = slots[index];
        int slotCount = StageTables.sizes[this.map.stage];
        // Any hit closer than the starting distance of 65535 replaces the current best.
        int bestDistance = 65535;
        int bestY = -1;
        while (true) {
            int width = Collision.sizes[slot[0]][0];
            int height = Collision.sizes[slot[0]][1];
            int left = slot[1];
            int top = slot[2];
            if (x >= left && x <= width + left) {
                // Candidates run from 24 above the slot top to 64 below its bottom.
                if (y >= top - 24 && y <= top + height + 64) {
                    int hit = Collision.hitTest(slot[0], left, top, x);
                    if (hit != -1) {
                        // hitTest returns y in 16.16; only the integer part is compared.
                        int hitY = hit >> 16;
                        int distance = hitY - y;
                        if (distance < 0) {
                            distance = -distance;
                        }
                        if (distance < bestDistance) {
                            bestY = hitY;
                            bestDistance = distance;
                        }
                    }
                }
            } else if (x < left) {
                return bestY;
            }
            // When no slot lies right of x, the scan runs to the end of the table.
            if (++index >= slotCount) {
                return bestY;
            }
            slot = slots[index];
        }
    }

    /**
     * Restarts at the position stored in cursor without reloading the stage table, unlike
     * resetState(0).
     */
    public final void initLevel() {
        ScreenManager.audio.endFrame();
        // Mode 1 skips the stage reload, so pool entries keep their loaded config.
        resetState(1);
        this.scene.onTap();
        this.lane = this.cursor.hits;
        this.column = this.cursor.combo;
        // Searches 64 below the stored y; if no surface is found, it falls back to the stored y
        // itself.
        this.targetRow = findSlot(this.column, this.cursor.best + 64, this.lane);
        if (this.targetRow == -1) {
            this.targetRow = this.cursor.best;
        }
        // Positions are stored as 16.16 fixed point.
        this.pixelX = this.column << 16;
        this.pixelY = this.targetRow << 16;
        int startColumn = this.column;
        this.map.viewLeft = 0;
        this.map.viewTop = 0;
        this.map.bonus = StageTables.bonuses[this.map.stage];
        this.map.cost = StageTables.costs[this.map.stage];
        this.map.combo = 0;
        SpriteBuffer buf = this.map.deck;
        SoundEffects.prepare();
        buf.head = 0;
        // Reset everything still ahead of the start column
        for (int i = 0; i < buf.count; i++) {
            if (buf.pool[i].startX >= startColumn) {
                buf.pool[i].reset();
            }
        }
        this.map.progressBar.updatePosition(startColumn);
        this.map.scrollTo(this.column, this.targetRow);
    }

    public final void drawState(boolean playerInit) {
        int lvl = this.scene.level;
        if (playerInit) {
            // Only this branch reports the big-hit, dying and score-limit flags; the other branch
            // passes false for all three.
            this.scene.overlay.setupLevel(lvl, true, this.scene.hud.totalBigHits >= 5, this.dying, this.scene.hud.totalScore >= StageTables.scoreLimits[lvl], this.scene.hud.totalScore, Progress.tileStates[lvl]);
        } else {
            this.scene.overlay.setupLevel(lvl, false, false, false, false, this.scene.hud.totalScore, Progress.tileStates[lvl]);
        }
        this.scene.overlay.start();
    }

    /**
     * Mode 0 rebuilds the stage: pool entries, progress markers and random pan speeds. Any other
     * mode keeps them.
     */
    public final void resetState(int mode) {
        this.scene.hud.setStage(this.lives);
        this.scene.hud.clearPieces();
        this.jumpTimer.leftVolume = 1.0f;
        this.jumpTimer.rightVolume = 1.0f;
        this.jumpTimer.index = -1;
        for (int i = 0; i < 2; i++) {
            Engine.audio.stopSound(i);
        }
        this.animator.reset();
        this.animator.setState(0);
        if (mode == 0) {
            // Same as startAnim, except that loopCount stays 0.
            AnimState timerBar = this.animator.timerBar;
            timerBar.playing = true;
            timerBar.scaleX = 0.0f;
            timerBar.scaleY = 1.0f;
            timerBar.frame = 0;
            timerBar.angle = 0.0f;
            timerBar.loopCount = 0;
        } else {
            this.animator.timerBar.startAnim();
        }
        this.state = -1;
        this.phase = 1;
        this.justBounced = false;
        this.stunned = false;
        this.jumping = false;
        this.wasStunned = false;
        this.doomed = false;
        this.falling = false;
        this.pauseTimer = 0.0f;
        this.fallSpeed = 0;
        this.riseSpeed = 0;
        this.lastHitX = 0;
        this.lastHitY = 0;
        this.column = 0;
        this.targetRow = 0;
        this.pixelX = 0;
        this.pixelY = this.targetRow << 16;
        this.tilt = 0;
        this.missCount = 0;
        this.streak = 0;
        this.angle = 0.0f;
        this.targetAngle = 0.0f;
        this.lane = 0;
        this.idleTicks = 0;
        if (mode == 0) {
            this.map.stage = this.map.stage;
            this.map.viewLeft = 0;
            this.map.viewTop = 0;
            this.map.bonus = StageTables.bonuses[this.map.stage];
            this.map.cost = StageTables.costs[this.map.stage];
            this.map.combo = 0;
            this.map.progressBar.reset();
            SpriteBuffer buf = this.map.deck;
            int[][] tiles = StageTables.tileSetsAlt[this.map.stage];
            int count = StageTables.timings[this.map.stage];
            buf.head = 0;
            buf.count = count;
            SoundEffects.prepare();
            for (int i = 0; i < count; i++) {
                buf.pool[i].loadConfig(tiles[i]);
                // Entry 0 sets the bar's start; variant 3 entries add markers and variant 4 sets
                // the end.
                if (i == 0) {
                    buf.owner.progressBar.base = buf.pool[i].x;
                } else {
                    switch (buf.pool[i].variant) {
                        case 3: {
                            ProgressBar bar = buf.owner.progressBar;
                            int markerX = buf.pool[i].x;
                            // Keeps the write index within 0..19, so further markers overwrite
                            // slot 19.
                            if (bar.size >= 20) {
                                bar.size = 19;
                            }
                            if (bar.size < 0) {
                                bar.size = 0;
                            }
                            bar.values[bar.size] = markerX;
                            bar.size++;
                            break;
                        }
                        case 4:
                            buf.owner.progressBar.multiplier = buf.pool[i].x;
                            break;
                        default:
                            break;
                    }
                }
            }
            // Map marker positions onto the 160 px progress bar
            ProgressBar bar = this.map.progressBar;
            // Requires an end different from the start; with base 100 and end 900 the scale is
            // 0.2, and a marker at 500 maps to 80.
            bar.scale = 160.0f / (bar.multiplier - bar.base);
            if (bar.size >= 20) {
                bar.size = 19;
            }
            if (bar.size < 0) {
                bar.size = 0;
            }
            for (int i = 0; i < bar.size; i++) {
                bar.values[i] = (int) ((bar.values[i] - bar.base) * bar.scale);
            }
            this.map.scrollX = 0;
            this.map.targetX = 0;
            this.map.scrollY = 0;
            this.map.targetY = 0;
            this.map.panSpeedX = FixedMath.randomOffset(266, StageTables.bonuses[this.map.stage]);
            this.map.panSpeedY = FixedMath.randomOffset(160, StageTables.costs[this.map.stage]);
        }
        this.leftButton.stopBlink();
        this.leftButton.frame = 0;
        this.rightButton.stopBlink();
        this.rightButton.frame = 0;
        this.dustTimer = 0.0f;
    }

    public final void die() {
        this.state = 1;
        this.idleTicks = 0;
        this.jumping = true;
        this.animator.setState(8);
        this.jumpTimer.index = 6;
        Engine.audio.playSound(0, 6);
        // lives never goes below 0, and the hud is given the new count before scores are cleared.
        this.lives--;
        if (this.lives < 0) {
            this.lives = 0;
        }
        this.dying = false;
        this.scene.hud.setStage(this.lives);
        this.scene.hud.resetScores();
    }

    public final void updateAnim() {
        this.jumpTimer.stop();
    }
}
