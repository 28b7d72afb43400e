// Stand-in for the more-games SDK's banner (com.MoreGames.API.MoreGamesBanner, not in the tree): a
// plain coloured "More games" strip over the game; layout changes go through the UI thread.
package com.MoreGames.API;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.w;

public final class MoreGamesBanner {
    /** The default layout: full width, parked far above the top edge (out of sight). */
    public final RelativeLayout.LayoutParams bannerMode;
    /** Left margin that puts the banner (320 dp wide) against the right edge of the screen. */
    public final int marginLeft;
    /** The layout refresh() applies. */
    public RelativeLayout.LayoutParams layoutParams;
    /** Banner height in device pixels. */
    public final int height;
    /** Logical-screen (320 high) pixels per device pixel. */
    public final float scale;
    private final Activity activity;
    private TextView view;
    private boolean ready;
    private boolean paused;

    public MoreGamesBanner(final Activity activity, final w listener) {
        this.activity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.height = Math.round(com.google.ads.b.a.b() * metrics.density);
        this.scale = 320.0F / metrics.heightPixels;
        this.marginLeft = metrics.widthPixels - Math.round(320 * metrics.density);
        this.bannerMode = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bannerMode.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.bannerMode.setMargins(0, -1000, 0, 0);
        this.layoutParams = this.bannerMode;
        // Added once the caller has its banner; then the "ad" has loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout frame = new RelativeLayout(activity);
                view = new TextView(activity);
                view.setText("More games");
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.rgb(230, 120, 20));
                view.setGravity(Gravity.CENTER);
                view.setHeight(height);
                frame.addView(view, layoutParams);
                activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ready = true;
                listener.c();
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    /** Whether the banner is on screen (added, not paused, not parked above the top edge). */
    public boolean isBannerShown() {
        return this.ready && !this.paused && this.layoutParams.topMargin > -this.height;
    }

    public void setLayout(RelativeLayout.LayoutParams params) {
        this.layoutParams = params;
        refresh();
    }

    /** Applies layoutParams to the banner. */
    public void refresh() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /** Hides the banner (e.g. while another activity shows). */
    public void pause() {
        this.paused = true;
        setVisibility(View.GONE);
    }

    public void resume() {
        this.paused = false;
        setVisibility(View.VISIBLE);
    }

    private void setVisibility(final int visibility) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        });
    }
}
