package com.game.HuaBan.scene;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.math.MathUtils;

/**
 * 16.16 fixed-point helpers, random numbers, the digit drawer, and two saved options: the last
 * stage started and whether the game was already rated.
 */
public final class FixedMath {
    public static int stage;          // 最后开始的关卡
    public static boolean rated;    // 已经评分

    /**
     * Draws value right-aligned in a field of digits slots whose last digit stands at x, one image
     * per digit; flag 1 keeps the leading zeros.
     */
    public static void drawNumber(int[] imgs, int value, int x, int y, int spacing, int digits, int anchor, int flag) {
        int v = Math.max(value, 0);
        for (int i = digits - 1; i >= 0; i--) {
            Engine.graphics.drawImage(imgs[v % 10], x - (digits - 1 - i) * spacing, y, anchor);
            v /= 10;
            if (v == 0 && flag == 0) {
                break;
            }
        }
    }

    /** A random int in [0, n), 0 for n <= 0. */
    public static int random(int n) {
        return n <= 0 ? 0 : MathUtils.random.nextInt(n);
    }

    public static int mul(int a, int b) {
        return (int) ((long) a * b >> 16);
    }

    /** Angle in 16.16 degrees to 16.16. */
    public static int sinFixed(int angle) {
        return sin(angle / 65536.0F);
    }

    public static int cosFixed(int angle) {
        return cos(angle / 65536.0F);
    }

    /** Angle in degrees to 16.16. */
    public static int sin(float degrees) {
        return (int) (Math.sin(Math.toRadians(degrees)) * 65536.0D);
    }

    public static int cos(float degrees) {
        return (int) (Math.cos(Math.toRadians(degrees)) * 65536.0D);
    }

    /** a / b as 16.16 (the pan factor of the background). */
    public static int ratio(int a, int b) {
        return b == 0 ? 0 : (a << 16) / b;
    }
}
