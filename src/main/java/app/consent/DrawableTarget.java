/*
 * A Glide target that mirrors every load stage onto an ImageView. The start, cleared and failed
 * drawables and the final resource are each set on the view. The one exception is failure: when a
 * callback was supplied, it runs instead of showing the failure drawable. The constructor takes a
 * DownloadFileTask and stores it as a plain Runnable.
 */
package app.consent;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.download.center.goodtool.view.CutRound;

import image.ImageTarget;

public final class DrawableTarget extends ImageTarget<Drawable> {
    public final ImageView imageView;
    public final Runnable failureCallback;

    public DrawableTarget(CutRound imageView, androidx.lifecycle.DownloadFileTask failureCallback) {
        super();
        this.imageView = imageView;
        this.failureCallback = failureCallback;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource) {
        Drawable drawable = resource;
        this.imageView.setImageDrawable(drawable);
    }

    // Runs the callback when one was given, otherwise shows the drawable
    @Override
    public final void onLoadFailed(@Nullable Drawable drawable) {
        Runnable callback = this.failureCallback;
        if (callback != null) {
            callback.run();
        } else {
            this.imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
        this.imageView.setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable drawable) {
        // The start drawable may be null, in which case the view is cleared while loading.
        this.imageView.setImageDrawable(drawable);
    }
}
