// Stand-in for the AnyThink SDK's image load callback interface (the SDK is not served).
package com.anythink.expressad.foundation.image;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap, String url);

    void onLoadFailed(String error, String url);
}
