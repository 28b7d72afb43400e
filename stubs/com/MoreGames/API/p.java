// Stand-in for the more-games SDK's link opener (com.MoreGames.API.p, not in the tree).
package com.MoreGames.API;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class p {
    private p() {
    }

    /** Opens url with an ACTION_VIEW intent. */
    public static void a(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
