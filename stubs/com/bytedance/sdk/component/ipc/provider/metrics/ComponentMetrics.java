// Stand-in for the ad SDK's event-log core (not published): the counters that the reporter and collector keep.
package com.bytedance.sdk.component.ipc.provider.metrics;

import com.bytedance.sdk.component.stats.StatsCollector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class ComponentMetrics {
    public static final StatsCollector stats = new StatsCollector();
    public static final Tracker tracker = new Tracker();
    public static final AtomicLong primaryCount = new AtomicLong();
    public static final AtomicLong secondaryCount = new AtomicLong();
    public static final StoreKeys keys = new StoreKeys();
    public static final Engine instance = new Engine();

    /** The dispatch thread's shared state: the back-off flags after failed uploads and the thread's handler. */
    public static class Engine {
        /** Set after the server asked to wait (509). */
        public volatile boolean blocked;
        /** Set after an upload failed (server error or no answer). */
        public volatile boolean throttled;
        private volatile android.os.Handler handler;

        public void setHandler(android.os.Handler handler) {
            this.handler = handler;
        }

        public android.os.Handler getHandler() {
            return handler;
        }

        /** Starts a new dispatch thread in place of one that has ended. */
        public void flush() {
            com.bytedance.sdk.component.ipc.provider.SdkContext.getInstance().resume();
        }

        /** The thread stops after idle polls: the back-off and its handler go with it. */
        public void reset() {
            blocked = false;
            throttled = false;
            handler = null;
        }
    }

    /** The counters of the event stores. */
    public static class Keys {
        private static final AtomicLong deleteCount = new AtomicLong();
        private static final AtomicLong deletedEvents = new AtomicLong();

        public static AtomicLong deleteCountKey() {
            return deleteCount;
        }

        public static AtomicLong deletedEventsKey() {
            return deletedEvents;
        }
    }

    /** The events being tracked. */
    public static class Tracker {
        private final List<Object> entries = new CopyOnWriteArrayList<>();

        public List<Object> getEntries() {
            return entries;
        }
    }

    /** The counters of the event caches: errors, prefetches, reads, ready checks and sent or failed batches. */
    public static class StoreKeys {
        private final AtomicLong storeErrorKey = new AtomicLong();
        private final AtomicLong memoryPrefetchKey = new AtomicLong();
        private final AtomicLong prefPrefetchKey = new AtomicLong();
        private final AtomicLong scopedPrefetchKey = new AtomicLong();
        private final AtomicLong tablePrefetchKey = new AtomicLong();
        private final AtomicLong cacheHitCount = new AtomicLong();
        private final AtomicLong networkErrorCount = new AtomicLong();
        private final AtomicLong memoryQueryKey = new AtomicLong();
        private final AtomicLong prefQueryKey = new AtomicLong();
        private final AtomicLong scopedQueryKey = new AtomicLong();
        private final AtomicLong tableQueryKey = new AtomicLong();
        private final AtomicLong memoryReadyKey = new AtomicLong();
        private final AtomicLong prefReadyKey = new AtomicLong();
        private final AtomicLong scopedReadyKey = new AtomicLong();
        private final AtomicLong tableReadyKey = new AtomicLong();
        private final AtomicLong primaryCacheReadyKey = new AtomicLong();
        private final AtomicLong secondaryCacheReadyKey = new AtomicLong();

        public AtomicLong getStoreErrorKey() {
            return storeErrorKey;
        }

        public AtomicLong getMemoryPrefetchKey() {
            return memoryPrefetchKey;
        }

        public AtomicLong getPrefPrefetchKey() {
            return prefPrefetchKey;
        }

        public AtomicLong getScopedPrefetchKey() {
            return scopedPrefetchKey;
        }

        public AtomicLong getTablePrefetchKey() {
            return tablePrefetchKey;
        }

        public AtomicLong getCacheHitCount() {
            return cacheHitCount;
        }

        public AtomicLong getNetworkErrorCount() {
            return networkErrorCount;
        }

        public AtomicLong getMemoryQueryKey() {
            return memoryQueryKey;
        }

        public AtomicLong getPrefQueryKey() {
            return prefQueryKey;
        }

        public AtomicLong getScopedQueryKey() {
            return scopedQueryKey;
        }

        public AtomicLong getTableQueryKey() {
            return tableQueryKey;
        }

        public AtomicLong getMemoryReadyKey() {
            return memoryReadyKey;
        }

        public AtomicLong getPrefReadyKey() {
            return prefReadyKey;
        }

        public AtomicLong getScopedReadyKey() {
            return scopedReadyKey;
        }

        public AtomicLong getTableReadyKey() {
            return tableReadyKey;
        }

        public AtomicLong getPrimaryCacheReadyKey() {
            return primaryCacheReadyKey;
        }

        public AtomicLong getSecondaryCacheReadyKey() {
            return secondaryCacheReadyKey;
        }
    }
}
