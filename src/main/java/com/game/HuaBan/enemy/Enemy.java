/*
 * Runs one level object whose behaviour is picked by the integer kind, which every method switches
 * on. loadConfig reads a five-int record (variant, kind, x, y, subState) and sets per-kind hit-box
 * values. reset puts the object back at its recorded start. Each tick, update checks the x
 * position against a window around the scroll position, moves some kinds left, plays looping
 * sounds and steps animation frames. draw then renders the current frame relative to the camera.
 * onInteract gives per-kind responses and turns kind 12 into kind 7, while the static advanceFrame
 * drives frame counters shared by every kind 7 object.
 */
package com.game.HuaBan.enemy;

import com.game.HuaBan.scene.EffectPool;
import com.game.HuaBan.scene.FixedMath;
import com.game.HuaBan.scene.ResourceIds;
import com.game.HuaBan.scene.ScoreBanner;
import com.rabbit.gbd.Engine;

/**
 * 敌人
 */
public final class Enemy {
    /**
     * Start position copied from the config by loadConfig; reset returns here and kind 11 measures
     * its wave from startX.
     */
    public int startX;
    public int startY;
    public int hitWidth; //碰撞框x偏移
    public int hitOffsetX; //碰撞框y偏移
    public int hitHeight; //碰撞框宽
    public int hitOffsetY; //碰撞框高
    /**
     * Taken from config[0], but loadConfig overwrites it for kinds 4, 6, 7 and 12.
     */
    public int variant;
    /**
     * Selects the branch in every switch. The constructor's default 5 has no update or draw
     * branch, only a hit box in loadConfig and a sound in onInteract.
     */
    public int kind;
    /**
     * Kinds 6, 7 and 12 animate and draw only while this is 0, and onInteract sets it to 1.
     */
    public int subState;
    /**
     * Per-object effect pool: update and draw forward to it on every call, whatever the kind.
     */
    private EffectPool animator;
    /**
     * Set to 1 only by an update that finds x inside the window; reset and loadConfig clear it, so
     * nothing draws before the first update.
     */
    private int visible;
    /**
     * Vertical draw offset used by kind 12, held within -4 to 4.
     */
    private float bobOffset;
    /**
     * Float accumulator for movement; x is its truncated copy. With delta 0.016 at 90 px/s a step
     * is 1.44 px, and stepping x directly would lose the fraction every tick.
     */
    private float preciseX;
    private float preciseY;
    public int x;
    public int y;
    /**
     * Updates counted since the frame index last advanced.
     */
    private int frameCounter;
    private int frameIndex;
    /**
     * Seconds since the looping sound last played; exactly 0 means play now, so wrap-arounds
     * assign 0.0f rather than subtracting.
     */
    private float timer;
    /**
     * Static, so one cycle is shared by every Enemy; only kind 7 reads it.
     */
    private static int frameCycle;
    private static int frameTick;

    public Enemy() {
        // Each object owns its pool, so effects spawned by one object are updated and drawn only
        // through it.
        this.animator = new EffectPool(3);
        this.animator.reset();
        this.x = 0;
        this.y = 0;
        this.startX = this.x;
        this.startY = this.y;
        this.hitWidth = 0;
        this.hitOffsetX = 0;
        this.hitHeight = 0;
        this.hitOffsetY = 0;
        this.variant = 0;
        // Default kind 5 leaves update and draw with nothing to do until loadConfig sets a real
        // kind.
        this.kind = 5;
        this.subState = 0;
        this.visible = 0;
        this.frameCounter = 0;
        this.frameIndex = 0;
        this.timer = 0.0f;
    }

    /**
     * Must be called once per tick by the caller, because kind 7 animates only as fast as this
     * runs. frameCycle steps every 7 calls (frameTick 0..6) and wraps at 6, so a full loop is 42
     * calls.
     */
    public static final void advanceFrame() {
        frameTick++;
        if (frameTick > 6) {
            frameTick = 0;
            frameCycle++;
        }
        if (frameCycle >= 6) {
            frameCycle = 0;
        }
    }

    /**
     * Gives the hit box and variant used by kind 7, and resets subState to 0. It leaves kind,
     * bobOffset and frameIndex alone, so callers that convert a kind must set kind themselves.
     */
    private void applyDefaults() {
        this.subState = 0;
        this.variant = 2;
        this.hitWidth = 6;
        this.hitOffsetX = 11;
        this.hitHeight = 24;
        this.hitOffsetY = 15;
    }

    /**
     * Reuses the current kind, so an object converted from 12 to 7 resets as kind 7 and does not
     * bob again.
     */
    public final void reset() {
        this.animator.reset();
        this.visible = 0;
        this.frameCounter = 0;
        this.frameIndex = 0;
        this.timer = 0.0f;
        // Listed kinds snap x, y and the float copies back to the start; kinds 2 and 5 and unknown
        // kinds keep their position.
        switch (this.kind) {
            case 0:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 1:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 3:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                this.bobOffset = 0.0f;
                return;
            case 4:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 6:
                // Clearing subState makes an object hidden by onInteract animate and draw again.
                this.subState = 0;
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 7:
                this.subState = 0;
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 8:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 9:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 10:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 11:
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            case 12:
                this.subState = 0;
                this.bobOffset = 0.0f;
                this.frameIndex = 0;
                this.preciseX = (float) this.startX;
                this.x = this.startX;
                this.preciseY = (float) this.startY;
                this.y = this.startY;
                return;
            default:
                return;
        }
    }

    /**
     * delta is in seconds, as the speeds and sound periods multiply it.
     */
    public final void update(float delta, int scrollX, int scrollY) {
        switch (this.kind) {
            case 0:
                // Active while scrollX - 50 <= x <= scrollX + 544. Movement happens only inside
                // this branch, so once an object drifts past the left edge it stops moving until
                // the scroll position moves back.
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                } else {
                    if (timer == 0.0f) {
                        // Plays when timer is exactly 0; the timer wraps past 1.2 s, so the sound
                        // repeats about every 1.2 s while active.
                        SoundEffects.play(4, 15);
                    }
                    timer += delta;
                    if (timer > 1.2f) {
                        timer = 0.0f;
                    }
                    // Moves left at 90 px/s, scaled by the frame time.
                    this.preciseX += -90.0f * delta;
                    this.x = (int) this.preciseX;
                    this.visible = 1;
                    this.frameCounter++;
                    // The frame steps every 7 updates (counter 0..6) over 3 frames, so STAR_FRAMES
                    // needs at least 3 entries.
                    if (this.frameCounter > 6) {
                        this.frameCounter = 0;
                        this.frameIndex++;
                    }
                    if (this.frameIndex >= 3) {
                        this.frameIndex = 0;
                    }
                }
                break;
            case 1:
                // Wider left margin than most kinds: it stays active until 200 px behind the
                // scroll position.
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 200) {
                    this.visible = 0;
                    break;
                }
                if (timer == 0.0f) {
                    // At or below the given y, the sound is skipped and timer is set to -1. It
                    // then climbs from -1 to past 5 before wrapping to 0, so the next check comes
                    // about 6 s later.
                    if (this.y < 320 + scrollY) {
                        SoundEffects.play(6, 16);
                    } else {
                        timer = -1.0f;
                    }
                }
                timer += delta;
                if (timer > 5.0f) {
                    timer = 0.0f;
                }
                this.preciseX += -100.0f * delta;
                this.x = (int) this.preciseX;
                this.visible = 1;
                this.frameCounter++;
                // The frame steps every 5 updates over 4 frames, so EXPLOSION_FRAMES needs at
                // least 4 entries.
                if (this.frameCounter > 4) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                if (this.frameIndex >= 4) {
                    this.frameIndex = 0;
                }
                break;
            case 3:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                if (timer == 0.0f) {
                    if (this.y < 320 + scrollY) {
                        SoundEffects.play(5, 17);
                    } else {
                        timer = -1.0f;
                    }
                }
                timer += delta;
                if (timer > 5.0f) {
                    timer = 0.0f;
                }
                // Slower than kind 0: 80 px/s leftward.
                this.preciseX += -80.0f * delta;
                this.x = (int) this.preciseX;
                this.visible = 1;
                this.frameCounter++;
                if (this.frameCounter > 2) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                // Kind 3 only ever shows frame 0, so FLAG_FRAMES needs just one entry.
                if (this.frameIndex > 0) {
                    this.frameIndex = 0;
                }
                break;
            case 4:
                // Kind 4 stays in place and plays no looping sound; it only animates, stepping
                // every 4 updates.
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                this.visible = 1;
                this.frameCounter++;
                if (this.frameCounter > 3) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                // Cycles through 6 frames, so ICE_FRAMES needs at least 6 entries.
                if (this.frameIndex >= 6) {
                    this.frameIndex = 0;
                }
                break;
            case 6:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                this.visible = 1;
                // Once onInteract sets subState to 1 the frame freezes and draw skips the image,
                // though the object stays visible.
                switch (this.subState) {
                    case 0:
                        this.frameCounter++;
                        // The frame steps every 7 updates over 6 frames, so SMOKE_FRAMES needs at
                        // least 6 entries.
                        if (this.frameCounter > 6) {
                            this.frameCounter = 0;
                            this.frameIndex++;
                        }
                        if (this.frameIndex >= 6) {
                            this.frameIndex = 0;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                this.visible = 1;
                switch (this.subState) {
                    case 0:
                        // Copies the shared counters rather than counting locally. ARROW_FRAMES
                        // therefore needs at least 6 entries, since frameCycle reaches 5.
                        this.frameCounter = frameTick;
                        this.frameIndex = frameCycle;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                if (timer == 0.0f) {
                    SoundEffects.play(5, 14);
                }
                timer += delta;
                // Wrapping only after 100 s makes the sound play once on entering the window and
                // rarely after.
                if (timer > 100.0f) {
                    timer = 0.0f;
                }
                this.preciseX += -80.0f * delta;
                this.x = (int) this.preciseX;
                this.visible = 1;
                this.frameCounter++;
                // The frame steps every 4 updates over 4 frames, so PUFF_FRAMES needs at least 4
                // entries.
                if (this.frameCounter > 3) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                if (this.frameIndex >= 4) {
                    this.frameIndex = 0;
                }
                break;
            case 9:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                // Stays in place with no sound; the frame steps every 3 updates over 3 frames, so
                // COIN_FRAMES needs at least 3 entries.
                this.visible = 1;
                this.frameCounter++;
                if (this.frameCounter > 2) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                if (this.frameIndex >= 3) {
                    this.frameIndex = 0;
                }
                break;
            case 10:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                if (timer == 0.0f) {
                    if (this.y < 320 + scrollY) {
                        SoundEffects.play(6, 12);
                    } else {
                        timer = -1.0f;
                    }
                }
                timer += delta;
                // The same deferral as kind 1, but with a 1.5 s period, so a deferred object waits
                // about 2.5 s.
                if (timer > 1.5f) {
                    timer = 0.0f;
                }
                this.preciseX += -100.0f * delta;
                this.x = (int) this.preciseX;
                this.visible = 1;
                this.frameCounter++;
                // The frame steps every 5 updates over 4 frames, so DRAGON_FRAMES needs at least 4
                // entries.
                if (this.frameCounter > 4) {
                    this.frameCounter = 0;
                    this.frameIndex++;
                }
                if (this.frameIndex >= 4) {
                    this.frameIndex = 0;
                }
                break;
            case 11:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 200) {
                    this.visible = 0;
                    break;
                }
                if (timer == 0.0f) {
                    if (this.y < 320 + scrollY) {
                        SoundEffects.play(6, 13);
                    } else {
                        timer = -1.0f;
                    }
                }
                timer += delta;
                if (timer > 100.0f) {
                    timer = 0.0f;
                }
                // Has no frame animation; draw uses one fixed image.
                this.visible = 1;
                this.preciseX += -100.0f * delta;
                this.x = (int) this.preciseX;
                // Shift binds looser than minus, so the sine input is (startX - x) * 8, the
                // distance travelled times 8. The result is multiplied by 4 and arithmetically
                // shifted right 16 bits (rounding toward negative infinity), then added to startY.
                this.y = this.startY + ((FixedMath.sin(this.startX - this.x << 3) << 2) >> 16);
                break;
            case 12:
                if (this.x > scrollX + 534 + 10 || this.x < scrollX - 50) {
                    this.visible = 0;
                    break;
                }
                this.visible = 1;
                switch (this.subState) {
                    case 0:
                        // frameIndex doubles as the direction: 0 raises bobOffset at 30 per second
                        // and 1 lowers it. At each limit of ±4 the value is clamped and the
                        // direction flips, so a full swing of 16 takes about 0.53 s.
                        if (this.frameIndex == 0) {
                            this.bobOffset += 30.0f * delta;
                        } else {
                            this.frameIndex = 1;
                            this.bobOffset -= 30.0f * delta;
                        }
                        if (this.bobOffset > 4.0f) {
                            this.bobOffset = 4.0f;
                            this.frameIndex = 1;
                        }
                        if (this.bobOffset < -4.0f) {
                            this.bobOffset = -4.0f;
                            this.frameIndex = 0;
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Runs even when the object is out of the window or has no kind branch, so spawned effects
        // finish playing.
        this.animator.update();
    }

    /**
     * Positions are world coordinates; subtracting the camera gives screen coordinates.
     */
    public final void draw(int cameraX, int cameraY) {
        switch (this.kind) {
            case 0:
                // Uses the visibility set by the last update, so draw must follow update in a tick
                // to show the current window state.
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.STAR_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 1:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.EXPLOSION_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 3:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.FLAG_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 4:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.ICE_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 6:
                if (this.visible == 1) {
                    switch (this.subState) {
                        case 0:
                            Engine.graphics.drawImage(ResourceIds.SMOKE_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                            break;
                    }
                }
                break;
            case 7:
                if (this.visible == 1) {
                    switch (this.subState) {
                        case 0:
                            Engine.graphics.drawImage(ResourceIds.ARROW_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                            break;
                    }
                }
                break;
            case 8:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.PUFF_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 9:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.COIN_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 10:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(ResourceIds.DRAGON_FRAMES[this.frameIndex], this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 11:
                if (this.visible == 1) {
                    Engine.graphics.drawImage(320, this.x - cameraX, this.y - cameraY, 2);
                }
                break;
            case 12:
                if (this.visible == 1) {
                    switch (this.subState) {
                        case 0:
                            // bobOffset is a float, so the y argument is fractional while bobbing.
                            Engine.graphics.drawImage(220, this.x - cameraX, this.y - cameraY + this.bobOffset, 2);
                            break;
                    }
                }
                break;
            default:
                break;
        }
        // Effects were spawned at world coordinates, so the pool receives the negated camera as
        // its offset.
        this.animator.draw(-cameraX, -cameraY);
    }

    /**
     * config needs at least five entries, otherwise indexing throws
     * ArrayIndexOutOfBoundsException. Kinds without a case keep the hit box from earlier use.
     */
    public final void loadConfig(int[] config) {
        this.animator.reset();
        this.variant = config[0];
        this.kind = config[1];
        this.x = config[2];
        this.startX = this.x;
        this.y = config[3];
        this.startY = this.y;
        // The config's subState is overwritten for kinds 6, 7 and 12 below.
        this.subState = config[4];
        this.preciseX = (float) this.x;
        this.preciseY = (float) this.y;
        this.visible = 0;
        this.frameCounter = 0;
        this.frameIndex = 0;
        this.timer = 0.0f;
        switch (this.kind) {
            case 0:
                this.hitWidth = 5;
                this.hitOffsetX = 1;
                this.hitHeight = 33;
                this.hitOffsetY = 18;
                return;
            case 1:
                this.hitWidth = 25;
                this.hitOffsetX = 1;
                this.hitHeight = 147;
                this.hitOffsetY = 47;
                return;
            case 3:
                // Only kinds 3 and 12 clear bobOffset here, so other kinds keep any previous
                // value.
                this.bobOffset = 0.0f;
                this.hitWidth = 21;
                this.hitOffsetX = 19;
                this.hitHeight = 31;
                this.hitOffsetY = 75;
                return;
            case 4:
                this.variant = 6;
                this.hitWidth = 13;
                this.hitOffsetX = 35;
                this.hitHeight = 37;
                this.hitOffsetY = 64;
                return;
            case 5:
                this.hitWidth = 0;
                this.hitOffsetX = -196;
                this.hitHeight = 256;
                this.hitOffsetY = 276;
                return;
            case 6:
                this.subState = 0;
                this.variant = 1;
                this.hitWidth = 6;
                this.hitOffsetX = 8;
                this.hitHeight = 38;
                this.hitOffsetY = 30;
                return;
            case 7:
                // applyDefaults also forces subState to 0 and variant to 2, discarding config[4]
                // and config[0].
                applyDefaults();
                return;
            case 8:
                this.hitWidth = 8;
                this.hitOffsetX = 8;
                this.hitHeight = 40;
                this.hitOffsetY = 48;
                return;
            case 9:
                this.hitWidth = 13;
                this.hitOffsetX = 18;
                this.hitHeight = 29;
                this.hitOffsetY = 60;
                return;
            case 10:
                this.hitWidth = 16;
                this.hitOffsetX = 8;
                this.hitHeight = 50;
                this.hitOffsetY = 64;
                return;
            case 11:
                this.hitWidth = 32;
                this.hitOffsetX = 16;
                this.hitHeight = 48;
                this.hitOffsetY = 64;
                return;
            case 12:
                // Sets kind to 12 again and clears the bob state and frame, replacing the values
                // read above.
                setupBobbing();
                return;
            default:
                return;
        }
    }

    /**
     * The camera arguments matter only for kind 12, which converts its position to screen
     * coordinates for ScoreBanner.
     */
    public final void onInteract(int cameraX, int cameraY) {
        switch (this.kind) {
            case 4:
                SoundEffects.play(2, 11);
                return;
            case 5:
                Engine.audio.playSound(2, 10);
                return;
            case 6:
                // subState 1 stops the image and animation in update and draw, while the spawned
                // effect plays through the pool at world coordinates.
                this.subState = 1;
                this.animator.spawn(ResourceIds.FIRE_FRAMES, this.x, this.y, 2, 12, 2);
                Engine.audio.playSound(3, 8);
                return;
            case 7:
                // A kind 7 object still passes this case on later interactions, so each one spawns
                // another effect and sound.
                this.subState = 1;
                this.animator.spawn(ResourceIds.SPARK_FRAMES, this.x, this.y, 2, 12, 2);
                Engine.audio.playSound(2, 7);
                return;
            case 12:
                SoundEffects.playDefault();
                // The effect is offset by (12, 7) from the object's position; the banner gets
                // screen coordinates.
                this.animator.spawn(ResourceIds.RAIN_FRAMES, this.x + 12, this.y + 7, 2, 10, 2);
                ScoreBanner.start(this.x - cameraX, this.y - cameraY);
                // The level is raised first and clampLevel runs right after, so it never stays
                // past whatever bound clampLevel enforces.
                ScoreBanner.level++;
                ScoreBanner.clampLevel();
                // Converts the object permanently to kind 7. applyDefaults resets subState to 0,
                // so subState must be set to 1 after it or the kind 7 image would appear.
                this.kind = 7;
                applyDefaults();
                this.subState = 1;
                SoundEffects.playDefault();
                return;
            default:
                return;
        }
    }

    /**
     * Public and sets kind itself, so it turns any object into kind 12 without moving it or
     * touching visible and timer.
     */
    public final void setupBobbing() {
        this.kind = 12;
        this.subState = 0;
        this.bobOffset = 0.0f;
        this.frameIndex = 0;
        this.variant = 2;
        this.hitWidth = 6;
        this.hitOffsetX = 11;
        this.hitHeight = 24;
        this.hitOffsetY = 15;
    }
}
