// Stand-in for the 2D engine's resource store (Engine.resources, not in the tree): decodes asset
// images on first use and keeps them.
package com.rabbit.gbd.resources;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public final class Resources {
    private final AssetManager assets;
    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public Resources(AssetManager assets) {
        this.assets = assets;
    }

    /** Nothing to preload: images are decoded on first use. */
    public void init() {
    }

    /** The asset image at path, or null when it is missing or unreadable (remembered either way). */
    public Bitmap bitmap(String path) {
        if (!this.bitmaps.containsKey(path)) {
            Bitmap bitmap = null;
            try (InputStream in = this.assets.open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // a missing image draws nothing
            }
            this.bitmaps.put(path, bitmap);
        }
        return this.bitmaps.get(path);
    }
}
