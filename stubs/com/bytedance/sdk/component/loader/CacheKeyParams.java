// Stand-in for the ad SDK's image request parameters (not published): what a cache key is made of.
package com.bytedance.sdk.component.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface CacheKeyParams {
    String getUrl();

    int getWidth();

    int getHeight();

    ImageView.ScaleType getScaleType();

    Bitmap.Config getConfig();

    String getDetail();
}
