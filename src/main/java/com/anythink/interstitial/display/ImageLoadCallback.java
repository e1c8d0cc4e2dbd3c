/*
 * Receives the result of loading the overlay icon from a remote URL and applies it to an ImageView
 * held by weak reference. Both callbacks act only when the reported URL matches the requested one
 * and the view has not been collected. Success sets the bitmap, and failure falls back to the
 * given resource id.
 */
package com.anythink.interstitial.display;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.anythink.core.common.res.ImageLoader;

import java.lang.ref.WeakReference;
import strings.StringDecoder;

final class ImageLoadCallback implements ImageLoader.ImageLoadListener {
    public final InterstitialAdManager manager;
    /**
     * A weak reference means a pending load does not keep the overlay's view alive once nothing
     * else refers to it.
     */
    public final WeakReference imageViewRef;
    public final String url;
    public final int defaultResId;

    public ImageLoadCallback(InterstitialAdManager interstitialAdManager, WeakReference weakReference, String str, int i) {
        this.manager = interstitialAdManager;
        this.imageViewRef = weakReference;
        this.url = str;
        this.defaultResId = i;
    }

    @Override
    public final void onSuccess(String str, Bitmap bitmap) {
        ImageView imageView = (ImageView) this.imageViewRef.get();
        // A result for a different URL is ignored, so an icon from another request cannot land in
        // this view.
        if (TextUtils.equals(this.url, str) && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public final void onFail(String str, String str2) {
        String str3 = InterstitialAdManager.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(str2);
        ImageView imageView = (ImageView) this.imageViewRef.get();
        // Fall back to the bundled icon when the remote one cannot be loaded
        if (TextUtils.equals(this.url, str) && imageView != null) {
            imageView.setImageResource(this.defaultResId);
        }
    }
}
