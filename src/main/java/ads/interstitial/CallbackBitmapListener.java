/*
 * Adapts a Glide bitmap request to a one-argument callback: the loaded bitmap is passed on success
 * and null on failure, so the callback runs on either outcome. Both methods return false, so Glide
 * still delivers the result to the request's target as usual.
 */
package ads.interstitial;

import android.graphics.Bitmap;

import java.util.Objects;

import ads.interstitial.NotificationHelper.BitmapNotifyCallback;
import strings.StringDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackBitmapListener implements RequestListener<Bitmap> {

    /**
     * Held as the generic function type; the constructor's imageUrl argument is not kept.
     */
    public final Function1<Bitmap, Unit> callback;

    public CallbackBitmapListener(String imageUrl, BitmapNotifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        Objects.toString(dataSource);

        StringDecoder.decode("", "");

        callback.invoke(bitmap);
        // Returning false lets Glide go on to hand the bitmap to the target, which in
        // NotificationHelper is an IconTarget that ignores it.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        // A null bitmap tells the callback the load failed; BitmapNotifyCallback still posts its
        // notification after receiving it.
        callback.invoke(null);
        return false;
    }
}
