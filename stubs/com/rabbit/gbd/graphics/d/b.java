// Stand-in for the 2D engine's transition type (com.rabbit.gbd.graphics.d.b, not in the tree).
package com.rabbit.gbd.graphics.d;

public enum b {
    FadeInFromBlack,
    FadeOutToBlack
}
