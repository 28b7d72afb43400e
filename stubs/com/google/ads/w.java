// Stand-in for the ad SDK's ad listener (com.google.ads.w, not in the tree): c() = an ad has loaded.
package com.google.ads;

public interface w {
    void c();
}
