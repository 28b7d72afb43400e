// Stand-in for the 2D engine's transition type (com.rabbit.gbd.graphics.transition.TransitionType, not in the tree).
package com.rabbit.gbd.graphics.transition;

public enum TransitionType {
    FadeInFromBlack,
    FadeOutToBlack
}
