// Stand-in for AnyThink's image loader (the AnyThink SDK is not served): fetches an image url on a
// worker thread, decodes it and hands the bitmap, or why it failed, to its listener on the main
// thread.
package com.anythink.core.common.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.anythink.expressad.foundation.threads.ThreadPools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance(Context context) {
        return instance;
    }

    public void load(ImageRequest request, ImageLoadListener listener) {
        ThreadPools.getWorkerPool().execute(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap == null) {
                    error = "not an image";
                }
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            Bitmap result = bitmap;
            String failure = error;
            main.post(() -> {
                if (failure == null) {
                    listener.onSuccess(request.url, result);
                } else {
                    listener.onFail(request.url, failure);
                }
            });
        });
    }

    public interface ImageLoadListener {
        void onSuccess(String url, Bitmap bitmap);

        void onFail(String url, String message);
    }
}
