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
}
