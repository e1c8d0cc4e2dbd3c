// Stand-in for the ad SDK's event-log core (not published): adds to a counter.
package com.bytedance.sdk.component.monitor.cache;

import java.util.concurrent.atomic.AtomicLong;

public class StatsRecorder {
    public static void record(AtomicLong counter, long amount) {
        if (counter != null) {
            counter.addAndGet(amount);
        }
    }

    public static void addCacheMiss(AtomicLong counter, long amount) {
        record(counter, amount);
    }

    public static void recordCount(AtomicLong counter, long amount) {
        record(counter, amount);
    }
}
