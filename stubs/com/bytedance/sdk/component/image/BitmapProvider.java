// Stand-in for the ad SDK's image loader core (not published): a host-given source of decoded bitmaps (pangle-components).
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public interface BitmapProvider {
    Bitmap get(String key);
}
