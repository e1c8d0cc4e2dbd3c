/*
 * Shows a loaded bitmap in an ImageView that is held only weakly, posting the update to the main
 * handler when the result arrives off the main thread. Instances are made only through load, which
 * wraps each one in a LoadTimingListener so the load is also reported. Failures change nothing on
 * the view.
 */
package com.bytedance.sdk.openadsdk.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.openadsdk.core.CoreHandlers;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

import java.lang.ref.WeakReference;

public class ImageViewTarget implements ResultListener<Bitmap> {
    private final String tag = StringDecoder.decode("", "");
    /**
     * Weak so that a pending load does not keep a discarded view alive; if the view has been
     * cleared, onSuccess does nothing.
     */
    private final WeakReference<ImageView> imageRef;

    private ImageViewTarget(ImageView view) {
        this.imageRef = new WeakReference(view);
    }

    public static ResultListener load(AdModel model, String tag, ImageView view) {
        ImageViewTarget target = new ImageViewTarget(view);
        return new LoadTimingListener<>(model, tag, target);
    }

    @Override
    public void onSuccess(LoadResult<Bitmap> result) {
        final ImageView imageView = (ImageView)this.imageRef.get();
        if (imageView != null) {
            Object obj = result.getData();
            // Data of any other type, or null, is dropped silently.
            if (obj instanceof Bitmap) {
                final Bitmap bmp = (Bitmap)obj;
                // Views may only be changed on the main thread. The posted runnable holds the view
                // strongly until it runs.
                if (ThreadUtils.isMainThread()) {
                    imageView.setImageBitmap(bmp);
                } else {
                    CoreHandlers.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bmp);
                        }
                    });
                }
            }

        }
    }

    @Override
    public void onFailure(int i, String s, @Nullable Throwable throwable) {
    }
}
