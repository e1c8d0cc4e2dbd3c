/*
 * Image-load target that only caches the loaded bitmap under the given URL, for notification
 * builders to read later. Clearing the load does nothing.
 */
package download.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import image.ImageTarget;

public final class UrlBitmapTarget extends ImageTarget<Bitmap> {
    public final String url;

    public final NotificationHelper manager;


    public UrlBitmapTarget(NotificationHelper manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        // A bitmap already cached under the same URL is replaced, and the new entry becomes the
        // most recently used.
        manager.bitmapCache.put(url, resource);
    }
}
