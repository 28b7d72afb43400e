// Stand-in for the 2D engine's renderer (Engine.graphics, not in the tree): draws into a
// 534x320 logical frame bitmap that GameView shows scaled, with a background and black fades.
package com.rabbit.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rabbit.gbd.Engine;
import com.rabbit.gbd.graphics.transition.TransitionListener;
import com.rabbit.gbd.graphics.transition.TransitionType;

/**
 * Image id N is the asset img/N.png. The anchor places the unscaled image against (x, y): 3 centres
 * it on the point, 1 centres it horizontally with its top edge at y, every other value (0, 2, 4, 5)
 * puts its top-left corner there. Scale and rotation (degrees, clockwise) turn about the image's
 * centre; alpha runs 0..1. The calls without an anchor centre the image on (x, y).
 */
public final class Graphics {
    public static final int WIDTH = 534;
    public static final int HEIGHT = 320;

    /** The current frame (534x320): what the screen shows; the screenshot runner reads it. */
    public final Bitmap frame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(this.frame);
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap background;
    private float offsetX;
    private float offsetY;
    private TransitionListener listener;
    private TransitionType fade;
    private float fadeTime;
    private float fadeLength;
    private float black;

    public void drawImage(int id, float x, float y, int anchor) {
        drawAnchored(id, x, y, anchor, 1.0F, 1.0F, 1.0F, 0.0F);
    }

    public void drawAnchored(int id, float x, float y, int anchor, float alpha, float scaleX, float scaleY, float rotation) {
        Bitmap image = Engine.resources.bitmap("img/" + id + ".png");
        if (image == null || alpha <= 0.0F) {
            return;
        }
        float w = image.getWidth();
        float h = image.getHeight();
        float centreX = anchor == 1 || anchor == 3 ? x : x + w / 2;
        float centreY = anchor == 3 ? y : y + h / 2;
        this.canvas.save();
        this.canvas.translate(centreX, centreY);
        this.canvas.rotate(rotation);
        this.canvas.scale(scaleX, scaleY);
        this.paint.setAlpha((int) (255 * Math.min(alpha, 1.0F)));
        this.canvas.drawBitmap(image, -w / 2, -h / 2, this.paint);
        this.canvas.restore();
    }

    public void drawScaled(int id, float x, float y, float alpha, float scaleX, float scaleY, float rotation) {
        drawAnchored(id, x, y, 3, alpha, scaleX, scaleY, rotation);
    }

    /** Loads "scr_x.tex" (the asset bg/scr_x.png) as the background; the scroll offset restarts at 0. */
    public void loadTexture(String texture) {
        this.background = Engine.resources.bitmap("bg/" + texture.replace(".tex", ".png"));
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
    }

    /** Where the background's left edge is drawn (callers pass minus their scroll). */
    public void setOffsetX(float x) {
        this.offsetX = x;
    }

    public void setOffsetY(float y) {
        this.offsetY = y;
    }

    public void setListener(TransitionListener listener) {
        this.listener = listener;
    }

    /** Starts a fade of that many seconds; at its end the listener is cleared and called back. */
    public void startTransition(TransitionType type, float seconds) {
        this.fade = type;
        this.fadeTime = 0.0F;
        this.fadeLength = seconds;
        this.black = type == TransitionType.FadeInFromBlack ? 1.0F : 0.0F;
    }

    /** Engine: clears the frame and draws the background before the game draws. */
    public void beginFrame() {
        this.canvas.drawColor(Color.BLACK);
        if (this.background != null) {
            this.paint.setAlpha(255);
            this.canvas.drawBitmap(this.background, this.offsetX, this.offsetY, this.paint);
        }
    }

    /** Engine: advances the fade by delta seconds and draws its black overlay over the game. */
    public void endFrame(float delta) {
        if (this.fade != null) {
            this.fadeTime += delta;
            float done = this.fadeLength <= 0.0F ? 1.0F : Math.min(this.fadeTime / this.fadeLength, 1.0F);
            TransitionType type = this.fade;
            this.black = type == TransitionType.FadeInFromBlack ? 1.0F - done : done;
            if (done >= 1.0F) {
                this.fade = null;
                TransitionListener finished = this.listener;
                this.listener = null;
                if (finished != null) {
                    if (type == TransitionType.FadeInFromBlack) {
                        finished.onFadeInFinished();
                    } else {
                        finished.onFadeOutFinished();
                    }
                }
            }
        }
        if (this.black > 0.0F) {
            this.canvas.drawColor(Color.argb((int) (255 * this.black), 0, 0, 0));
        }
    }
}
