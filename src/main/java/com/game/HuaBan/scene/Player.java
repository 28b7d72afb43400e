/*
 * Player state within a BoardScene. Position is kept both as ints and as 16.16 fixed-point posX
 * and posY. The class also holds motion flags, lives, and two on-screen buttons. resetState(0)
 * reloads the stage's enemy table into the viewport's SpriteBuffer and rebuilds the progress bar.
 * respawn calls resetState(1), then places the player at the checkpoint and snaps it to the
 * nearest surface found by findSurface. die records a death, and finish passes end-of-level
 * results to the scene's overlay.
 */
package com.game.HuaBan.scene;

import com.game.HuaBan.enemy.Collision;
import com.game.HuaBan.enemy.Slot;
import com.game.HuaBan.enemy.SoundEffects;
import com.game.HuaBan.enemy.StageTables;
import com.game.HuaBan.screen.ScreenManager;
import com.rabbit.gbd.Engine;

public final class Player {
    public float stunTimer;
    int subState;
    int lastX;
    int lastY;
    public int lives;
    boolean deathless;
    public int phase;
    public int mode;
    public boolean justBounced;
    public boolean stunned;
    public boolean dead;
    public boolean wasStunned;
    public int fallSpeed;
    public int riseSpeed;
    public int x;
    public int y;
    public int posX;
    public int posY;
    /**
     * The same Viewport object as scene.map, so stage, camera and enemies are shared with the
     * scene.
     */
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
    public int segment;
    /**
     * Supplies segment, x and y for respawn; findSurface starts scanning at segment.
     */
    final IntBox checkpoint;
    final Slot collision;
    public final PlayerState animator;
    final Sprite boostButton;
    final Sprite jumpButton;
    final SoundPlayer sound;
    public final BoardScene scene;

    public Player(BoardScene scene) {
        this.checkpoint = new IntBox();
        this.collision = new Slot();
        this.animator = new PlayerState(this);
        this.boostButton = new Sprite();
        this.jumpButton = new Sprite();
        this.sound = new SoundPlayer();
        this.scene = scene;
        this.map = scene.map;
        this.boostButton.layer = 3;
        // Frame ids are normal, highlighted and pressed; setFrames also sets state 0, which makes
        // the sprite drawable.
        this.boostButton.setFrames(86, 87, 86);
        // Hit area is x 0..240 and y 161..320 (see Sprite.contains); the 100, 120 offset only
        // shifts where the image is drawn.
        this.boostButton.setBounds(0, 160, 240, 160, 100, 120);
        this.jumpButton.layer = 3;
        this.jumpButton.setBounds(294, 160, 240, 160, 140, 120);
        this.jumpButton.setFrames(88, 89, 88);
    }

    // Returns the y of the nearest surface at x starting from the given slot, or -1
    public final int findSurface(int x, int y, int index) {
        int[][] slots = StageTables.tileSets[this.map.stage];
        int[] slot = slots[index];
        int slotCount = StageTables.tileCounts[this.map.stage];
        // 65535 acts as "no hit yet", so any real hit within that distance replaces it.
        int bestDistance = 65535;
        int bestY = -1;
        // Scans from the given slot; it stops at the first slot whose left edge is past x, which
        // assumes slots are ordered by left edge.
        while (true) {
            int width = Collision.sizes[slot[0]][0];
            int height = Collision.sizes[slot[0]][1];
            int left = slot[1];
            int top = slot[2];
            if (x >= left && x <= width + left) {
                // The probe y may lie up to 24 above the slot top or up to 64 below its bottom.
                if (y >= top - 24 && y <= top + height + 64) {
                    int hit = Collision.hitTest(slot[0], left, top, x);
                    if (hit != -1) {
                        // The surface y is taken from the upper 16 bits of the hit value; the
                        // lower bits are not used here.
                        int hitY = hit >> 16;
                        int distance = hitY - y;
                        // Nearest in either direction wins, and a tie keeps the earlier slot. For
                        // example, with y 100 and hits at 90 and 115 the distances are 10 and 15,
                        // so 90 is returned.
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
            // Reaching the end of the table returns the best found so far, or -1.
            if (++index >= slotCount) {
                return bestY;
            }
            slot = slots[index];
        }
    }

    /**
     * Restarts at the position stored in checkpoint without reloading the stage table, unlike
     * resetState(0).
     */
    public final void respawn() {
        ScreenManager.touch.update();
        resetState(1);
        this.scene.onTap();
        this.segment = this.checkpoint.segment;
        this.x = this.checkpoint.x;
        // Probing 64 below the stored y places it at the bottom edge of findSurface's vertical
        // window; if no surface is found, the stored y is used as is.
        this.y = findSurface(this.x, this.checkpoint.y + 64, this.segment);
        if (this.y == -1) {
            this.y = this.checkpoint.y;
        }
        // Shifting by 16 converts the tile position to the 16.16 form used by posX and posY.
        this.posX = this.x << 16;
        this.posY = this.y << 16;
        int startColumn = this.x;
        this.map.viewLeft = 0;
        this.map.viewTop = 0;
        this.map.width = StageTables.widths[this.map.stage];
        this.map.height = StageTables.heights[this.map.stage];
        this.map.firstTile = 0;
        SpriteBuffer buf = this.map.enemies;
        SoundEffects.prepare();
        // Rewinding head makes the enemy buffer be scanned again from its first entry.
        buf.head = 0;
        // Reset everything still ahead of the start column
        for (int i = 0; i < buf.count; i++) {
            // Enemies starting at or beyond the respawn column are reset; those behind it keep
            // their current state.
            if (buf.pool[i].startX >= startColumn) {
                buf.pool[i].reset();
            }
        }
        // The progress bar and camera are moved to the new x so they do not keep the position of
        // the death.
        this.map.progressBar.updatePosition(startColumn);
        this.map.scrollTo(this.x, this.y);
    }

    public final void finish(boolean playerInit) {
        int lvl = this.scene.level;
        if (playerInit) {
            // Only this branch reports the big-hit, deathless and score-limit flags; the other branch
            // passes false for all three.
            this.scene.overlay.setupLevel(lvl, true, this.scene.hud.totalBigHits >= 5, this.deathless, this.scene.hud.totalScore >= StageTables.scoreLimits[lvl], this.scene.hud.totalScore, Progress.bestScores[lvl]);
        } else {
            // Total and best scores are still reported on this path.
            this.scene.overlay.setupLevel(lvl, false, false, false, false, this.scene.hud.totalScore, Progress.bestScores[lvl]);
        }
        this.scene.overlay.start();
    }

    public final void resetState(int mode) {
        this.scene.hud.setStage(this.lives);
        this.scene.hud.clearPieces();
        this.sound.rate = 1.0f;
        this.sound.timer = 1.0f;
        this.sound.track = -1;
        // Stops sound channels 0 and 1.
        for (int i = 0; i < 2; i++) {
            Engine.audio.stopSound(i);
        }
        this.animator.reset();
        this.animator.setState(0);
        if (mode == 0) {
            // Same as startAnim, except that kind stays 0.
            AnimState banner = this.animator.banner;
            banner.active = true;
            banner.scale = 0.0f;
            banner.alpha = 1.0f;
            banner.step = 0;
            banner.timer = 0.0f;
            banner.kind = 0;
        } else {
            this.animator.banner.startAnim();
        }
        // phase -1 and mode 1 are the starting values; die later sets phase to 1.
        this.phase = -1;
        this.mode = 1;
        this.justBounced = false;
        this.stunned = false;
        this.dead = false;
        this.wasStunned = false;
        this.doomed = false;
        this.falling = false;
        this.pauseTimer = 0.0f;
        this.fallSpeed = 0;
        this.riseSpeed = 0;
        this.lastX = 0;
        this.lastY = 0;
        this.x = 0;
        this.y = 0;
        this.posX = 0;
        this.posY = this.y << 16;
        this.tilt = 0;
        this.missCount = 0;
        this.streak = 0;
        this.angle = 0.0f;
        this.targetAngle = 0.0f;
        this.segment = 0;
        this.subState = 0;
        // Only mode 0 reloads the stage: enemy configs, progress bar and camera speeds. respawn
        // relies on mode 1 leaving these in place.
        if (mode == 0) {
            this.map.stage = this.map.stage;
            this.map.viewLeft = 0;
            this.map.viewTop = 0;
            this.map.width = StageTables.widths[this.map.stage];
            this.map.height = StageTables.heights[this.map.stage];
            this.map.firstTile = 0;
            this.map.progressBar.reset();
            SpriteBuffer buf = this.map.enemies;
            int[][] tiles = StageTables.enemySets[this.map.stage];
            int count = StageTables.enemyCounts[this.map.stage];
            buf.head = 0;
            buf.count = count;
            SoundEffects.prepare();
            // The first entry sets the bar's base x. Variant 3 entries add marker positions, and
            // variant 4 sets the bar's end x.
            for (int i = 0; i < count; i++) {
                buf.pool[i].loadConfig(tiles[i]);
                if (i == 0) {
                    buf.owner.progressBar.base = buf.pool[i].x;
                } else {
                    switch (buf.pool[i].variant) {
                        case 3: {
                            ProgressBar bar = buf.owner.progressBar;
                            int markerX = buf.pool[i].x;
                            // Keeps the write index at 19 or below: once 20 markers exist, each
                            // further marker overwrites slot 19.
                            if (bar.markerCount >= 20) {
                                bar.markerCount = 19;
                            }
                            if (bar.markerCount < 0) {
                                bar.markerCount = 0;
                            }
                            bar.markers[bar.markerCount] = markerX;
                            bar.markerCount++;
                            break;
                        }
                        case 4:
                            buf.owner.progressBar.end = buf.pool[i].x;
                            break;
                        default:
                            break;
                    }
                }
            }
            // Map marker positions onto the 160 px progress bar
            ProgressBar bar = this.map.progressBar;
            // Example: base 100 and end 900 give a scale of 0.2, so a marker at x 500 maps to (500
            // - 100) * 0.2 = 80.
            bar.scale = 160.0f / (bar.end - bar.base);
            if (bar.markerCount >= 20) {
                bar.markerCount = 19;
            }
            if (bar.markerCount < 0) {
                bar.markerCount = 0;
            }
            for (int i = 0; i < bar.markerCount; i++) {
                bar.markers[i] = (int) ((bar.markers[i] - bar.base) * bar.scale);
            }
            this.map.scrollX = 0;
            this.map.targetX = 0;
            this.map.scrollY = 0;
            this.map.targetY = 0;
            // The 266 and 160 match the scroll limits clamped in Viewport.scrollTo, so scrolling
            // spans the stage width and height.
            this.map.panSpeedX = FixedMath.ratio(266, StageTables.widths[this.map.stage]);
            this.map.panSpeedY = FixedMath.ratio(160, StageTables.heights[this.map.stage]);
        }
        // Both buttons go back to their normal frame with any blink stopped.
        this.boostButton.stopBlink();
        this.boostButton.state = 0;
        this.jumpButton.stopBlink();
        this.jumpButton.state = 0;
        this.dustTimer = 0.0f;
    }

    public final void die() {
        this.phase = 1;
        this.subState = 0;
        this.dead = true;
        this.animator.setState(8);
        this.sound.track = 6;
        Engine.audio.playSound(0, 6);
        // Lives never go below 0.
        this.lives--;
        if (this.lives < 0) {
            this.lives = 0;
        }
        // Once cleared, finish(true) reports the deathless flag as false for this level.
        this.deathless = false;
        this.scene.hud.setStage(this.lives);
        this.scene.hud.resetScores();
    }

    public final void stopSound() {
        this.sound.stop();
    }
}
