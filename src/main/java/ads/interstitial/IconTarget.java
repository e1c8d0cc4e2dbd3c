/*
 * Glide target that discards the bitmap; it only gives the thumbnail request in NotificationHelper
 * something to load into, while the request's listener does the real work.
 */
package ads.interstitial;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class IconTarget extends CustomTarget<Bitmap> {
    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

    }

    @Override
    public void onLoadCleared(Drawable drawable) {

    }
}
