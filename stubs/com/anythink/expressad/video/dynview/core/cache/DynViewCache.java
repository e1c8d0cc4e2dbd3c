// Stand-in for the AnyThink SDK's dynamic view background cache (the SDK is not served): it keeps
// the background it drew from the campaigns' images and sets it on the view.
package com.anythink.expressad.video.dynview.core.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.anythink.expressad.video.dynview.AdViewConfig;

import java.util.Map;

public final class DynViewCache {
    private static final DynViewCache instance = new DynViewCache();
    private Drawable background;

    public static DynViewCache getInstance() {
        return instance;
    }

    public void renderBackground(Map<String, Bitmap> bitmaps, AdViewConfig config, View view) {
        for (Bitmap bitmap : bitmaps.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                background = new BitmapDrawable(view.getResources(), bitmap);
                view.setBackground(background);
                return;
            }
        }
    }

    public void clear() {
        background = null;
    }
}
