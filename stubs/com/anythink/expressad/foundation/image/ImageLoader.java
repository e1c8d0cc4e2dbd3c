// Stand-in for the AnyThink SDK's image loader (the SDK is not served): fetches an image url on a
// worker thread and hands the decoded bitmap, or why it failed, to the callback on the main thread.
package com.anythink.expressad.foundation.image;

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

    public void load(String url, ImageCallback callback) {
        ThreadPools.getWorkerPool().execute(() -> {
            Bitmap bitmap = null;
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
                    callback.onBitmapLoaded(result, url);
                } else {
                    callback.onLoadFailed(failure, url);
                }
            });
        });
    }
}
