// Stand-in for the ad SDK's template engine image hook (com.bytedance.adsdk.ugeno.ComponentImageLoader): what loads a
// template's images, which the SDK hands the engine (pangle-core).
package com.bytedance.adsdk.ugeno;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ComponentImageLoader {
    void loadImage(Context context, String url, ImageView imageView);

    void loadBitmap(String source, BitmapCallback callback);

    interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
