/*
 * Two atomic counters that one preload pass shares among all its CountingBitmapListener instances,
 * updated from Glide's callback threads.
 */
package ads.interstitial;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterPair {

    public final AtomicInteger loadedCount;
    public final AtomicInteger failedCount;

    public CounterPair() {
        loadedCount = new AtomicInteger(0);
        failedCount = new AtomicInteger(0);
    }
}
