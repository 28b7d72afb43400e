// Stand-in for the 2D engine's math helpers (com.rabbit.gbd.math.MathUtils, not in the tree).
package com.rabbit.gbd.math;

import java.util.Random;

public final class MathUtils {
    public static final Random random = new Random();

    private MathUtils() {
    }
}
