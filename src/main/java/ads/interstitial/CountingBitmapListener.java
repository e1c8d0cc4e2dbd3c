package ads.interstitial;

import android.graphics.Bitmap;

import xf.z_2;

// Counts finished and successful image loads and reports both after each result
public final class CountingBitmapListener implements i0.f_2<Bitmap> {

    public final CounterPair counters;

    public final hg.p_2<Integer, Integer, z_2> onProgress;

    public CountingBitmapListener(CounterPair counters,
                                  IndexMatchCheck onProgress) {
        this.counters = counters;
        this.onProgress = onProgress;
    }

    @Override
    public void a(Bitmap bitmap, r.a_2 dataSource) {
        counters.loadedCount.addAndGet(1);
        counters.failedCount.addAndGet(1);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        onProgress.invoke(counters.loadedCount.get(), counters.failedCount.get());
    }

    @Override
    public void b() {
        counters.loadedCount.addAndGet(1);
        onProgress.invoke(counters.loadedCount.get(), counters.failedCount.get());
    }
}
