// Stand-in for the ad SDK's banner size (com.google.ads.b.a, not in the tree).
package com.google.ads.b;

public final class a {
    private a() {
    }

    /** The banner height (dp), the standard 50. */
    public static int b() {
        return 50;
    }
}
