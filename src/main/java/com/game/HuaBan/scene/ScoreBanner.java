/*
 * Static, single-instance animation for a counter, level, which clampLevel keeps in 0..9. start
 * flies an icon from a point to (469, 100) in half a second and then pulses it. Meanwhile a banner
 * slides in, waits, and slides back out. update must be called each frame with the elapsed time;
 * draw() shows nothing once active is false. pickTile may choose one kind-7 enemy in a
 * SpriteBuffer to start bobbing.
 */
package com.game.HuaBan.scene;

import com.game.HuaBan.dialog.LevelSelectPanel;
import com.game.HuaBan.enemy.Enemy;
import com.rabbit.gbd.Engine;

public final class ScoreBanner {
    private static int state = 0;
    public static int level = 0;
    private static int savedFrame = 0;
    private static float startX = 0.0f;
    private static float startY = 0.0f;
    private static float scale = 0.0f;
    private static float timer = 0.0f;
    private static int phase = 0;
    private static float velocityX = 0.0f;
    private static float velocityY = 0.0f;
    private static int lastStage = -1;
    /**
     * Despite the name, draw() uses this value as the banner's first (x) coordinate.
     */
    private static float bannerY = 0.0f;
    private static float fade = 0.0f;
    private static boolean active = false;

    public static final void clampLevel() {
        if (level < 0) {
            level = 0;
        }
        if (level >= 9) {
            level = 9;
        }
    }

    public static void update(float dt) {
        if (active) {
            switch (phase) {
                case 0:
                    // velocity is twice the distance to the target, so after 0.5 s the icon
                    // arrives exactly: centerX 269 gives 400 px/s and moves 200 px to 469.
                    startX += velocityX * dt;
                    startY += velocityY * dt;
                    timer += dt;
                    if (timer >= 0.5f) {
                        scale = 1.0f;
                        timer = 0.0f;
                        phase++;
                        // The value drawn on the banner is refreshed from level when the icon
                        // arrives.
                        savedFrame = level;
                        break;
                    }
                    break;
                case 1:
                    // Scale goes 1 up to 1.25 at timer pi/2 and back to about 1 at 3.14, which
                    // takes about 0.7 s at 4.5 per second.
                    timer += 4.5f * dt;
                    scale = (0.25f * ((float) Math.sin(timer))) + 1.0f;
                    if (timer >= 3.14f) {
                        phase++;
                        // Leaving the pulse starts state 2, which begins the banner's exit.
                        state = 2;
                        break;
                    }
                    break;
                default:
                    break;
            }
            switch (state) {
                case 0:
                    // Sliding from 564 to 469 at 475 per second takes 0.2 s; state stays 0 until
                    // the pulse ends.
                    bannerY += (-475.0f) * dt;
                    if (bannerY <= 469.0f) {
                        bannerY = 469.0f;
                        state = 0;
                        break;
                    }
                    break;
                case 1:
                    fade = 0.0f;
                    break;
                case 2:
                    // fade grows by 1 per call rather than per second, so state 2 lasts a single
                    // update.
                    fade += 1.0f;
                    if (fade >= 1.0f) {
                        fade = 0.0f;
                        state = 3;
                        break;
                    }
                    break;
                case 3:
                    // Slides back at 475 per second; reaching the 564 start point ends the
                    // animation.
                    bannerY -= (-475.0f) * dt;
                    if (bannerY >= 564.0f) {
                        active = false;
                        state++;
                        break;
                    }
                    break;
                default:
                    active = false;
                    break;
            }
        }
    }

    /**
     * Draws the current level, not savedFrame. yOffset is used as the first coordinate and textPad
     * as the second.
     */
    public static final void draw(int yOffset, int textPad) {
        int[] ids = LevelSelectPanel.rowIds;
        Engine.graphics.drawImage(219, yOffset, textPad + 1, 5);
        FixedMath.drawNumber(ids, level, yOffset + 30, textPad, 13, 1, 5, 0);
        Engine.graphics.drawImage(454, yOffset + 42, textPad, 5);
        Engine.graphics.drawImage(ids[9], 52 + yOffset, textPad, 5);
    }

    public static final boolean pickTile(SpriteBuffer buf) {
        // Every path that returns false also clears lastStage.
        if (level >= 9) {
            lastStage = -1;
            return false;
        }
        // Only rolls of 2500 or less go on to pick a tile.
        int pctRoll = FixedMath.random(10000);
        if (pctRoll > 2500) {
            lastStage = -1;
            return false;
        }
        Enemy[] tiles = buf.pool;
        int tileCount = buf.count;
        // A stage that was picked on the previous call is skipped once, so the same stage never
        // gets picks on two consecutive calls.
        if (buf.owner.stage == lastStage) {
            lastStage = -1;
            return false;
        }
        lastStage = buf.owner.stage;
        int heartCount = 0;
        for (int i = 0; i < tileCount; i++) {
            if (tiles[i].kind == 7) {
                heartCount++;
            }
        }
        // Pick one of the kind-7 tiles at random
        int selected = FixedMath.random(heartCount);
        int count2 = 0;
        int i2 = 0;
        while (true) {
            if (i2 >= tileCount) {
                break;
            }
            if (tiles[i2].kind == 7) {
                // Picks the selected-th kind-7 tile, counting from 0. For kinds [7, 2, 7, 7] and
                // selected 1, the tile at index 2 bobs.
                if (count2 == selected) {
                    tiles[i2].setupBobbing();
                    break;
                }
                count2++;
            }
            i2++;
        }
        return true;
    }

    public static void stopAnim() {
        active = false;
    }

    public static void start(int centerX, int centerY) {
        startX = centerX;
        startY = centerY;
        // The factor 2 makes the trip last exactly the 0.5 s that phase 0 waits.
        velocityX = (469 - centerX) * 2.0f;
        velocityY = (100 - centerY) * 2.0f;
        scale = 1.0f;
        timer = 0.0f;
        phase = 0;
        state = 0;
        // 564 is both where the banner starts and where state 3 ends it.
        bannerY = 564.0f;
        fade = 0.0f;
        savedFrame = level;
        active = true;
    }

    public static final void draw() {
        if (active) {
            int bx = (int) bannerY;
            int[] ids = LevelSelectPanel.rowIds;
            Engine.graphics.drawImage(219, bx, 101, 5);
            FixedMath.drawNumber(ids, savedFrame, bx + 30, 100, 13, 1, 5, 0);
            Engine.graphics.drawImage(454, bx + 42, 100, 5);
            Engine.graphics.drawImage(ids[9], bx + 52, 100, 5);
            // The icon is drawn at its moving position in phase 0 and pulsing at (469, 100) in
            // phase 1; after that only the banner is drawn.
            switch (phase) {
                case 0:
                    Engine.graphics.drawImage(219, startX, startY, 5);
                    return;
                case 1:
                    Engine.graphics.drawAnchored(219, 469, 100, 5, 1.0f, scale, scale, 0.0f);
                    return;
                default:
                    return;
            }
        }
    }
}
