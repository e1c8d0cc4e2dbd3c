/*
 * Collects per-image results of a preload pass into a shared CounterPair and passes the running
 * totals to a two-argument callback after each result.
 */
package ads.interstitial;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Counts finished and successful image loads and reports both after each result
public final class CountingBitmapListener implements RequestListener<Bitmap> {

    /**
     * loadedCount goes up on every finished request, success or failure, while failedCount goes up
     * only on success.
     */
    public final CounterPair counters;

    public final Function2<Integer, Integer, Unit> onProgress;

    public CountingBitmapListener(CounterPair counters,
                                  IndexMatchCheck onProgress) {
        this.counters = counters;
        this.onProgress = onProgress;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        counters.loadedCount.addAndGet(1);
        counters.failedCount.addAndGet(1);
        // Example: three images where the first fails and the next two load report (1,0), then
        // (2,1), then (3,2).
        onProgress.invoke(counters.loadedCount.get(), counters.failedCount.get());
        // Returning false lets Glide still hand the bitmap to the PreloadTarget.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        counters.loadedCount.addAndGet(1);
        onProgress.invoke(counters.loadedCount.get(), counters.failedCount.get());
        return false;
    }
}
