// Stand-in for the 2D engine's game surface (not in the tree): shows the renderer's 534x320 frame
// scaled to the view's size. It takes no touches, so they reach the activity's onTouchEvent.
package com.rabbit.gbd.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public final class GameView extends View {
    private final Graphics graphics;
    private final Rect bounds = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GameView(Context context, Graphics graphics) {
        super(context);
        this.graphics = graphics;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(this.graphics.frame, null, this.bounds, this.paint);
    }
}
