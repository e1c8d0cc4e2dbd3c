// Stand-in for AnyThink's image loader (the AnyThink SDK is not served): hands the request to the
// SDK's other image loader (com.anythink.expressad.foundation.image.ImageLoader), which fetches the
// url on a worker thread, and passes the bitmap, or why it failed, to its listener on the main thread.
package com.anythink.core.common.res;

import android.content.Context;
import android.graphics.Bitmap;

import com.anythink.expressad.foundation.image.ImageCallback;

public final class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance(Context context) {
        return instance;
    }

    public void load(ImageRequest request, ImageLoadListener listener) {
        com.anythink.expressad.foundation.image.ImageLoader.getInstance(null).load(request.url, new ImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, String url) {
                listener.onSuccess(url, bitmap);
            }

            @Override
            public void onLoadFailed(String error, String url) {
                listener.onFail(url, error);
            }
        });
    }

    public interface ImageLoadListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String message);
    }
}
