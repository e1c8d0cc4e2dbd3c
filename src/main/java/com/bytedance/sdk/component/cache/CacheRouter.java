/*
 * Routes events to six stores by each request's type and level, and reads them back. The
 * constructor builds a store and its RetryPolicy only when the matching EventLimits flag is on.
 * Every method checks that same flag before touching a store, so a store left null is not called
 * while its flag stays off. store, prefetch and delete pick one store from the (type, level) pair.
 * query and hasCache walk all enabled stores in a fixed order (memory, disk, pref, scoped, table,
 * expiry) and stop at the first that answers.
 */
package com.bytedance.sdk.component.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.cache.db.EventDbStore;
import com.bytedance.sdk.component.cache.db.ExpiryCache;
import com.bytedance.sdk.component.cache.db.FallbackEventStore;
import com.bytedance.sdk.component.cache.db.FileCache;
import com.bytedance.sdk.component.cache.db.SecondaryEventStore;
import com.bytedance.sdk.component.cache.db.SqlEventStore;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.event.core.config.EventLimits;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.StatsRecorder;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import strings.StringDecoder;

import java.util.Iterator;
import java.util.List;

public class CacheRouter implements CacheStrategy {

    private FallbackEventStore memoryCache;
    private FileCache diskCache;
    private SqlEventStore prefCache;
    private EventDbStore scopedCache;
    private SecondaryEventStore tableCache;
    private ExpiryCache expiryCache;
    /**
     * Each policy is the one its store was built with; prefetch reads its getMax() to size a read.
     */
    private RetryPolicy memoryConfig;
    private RetryPolicy diskConfig;
    private RetryPolicy prefConfig;
    private RetryPolicy scopedConfig;
    private RetryPolicy tableConfig;
    private RetryPolicy expiryConfig;

    /**
     * Context and policies come from the SdkContext singleton, which must be set up before this
     * runs. A flag that is off leaves both the store and its policy null.
     */
    public CacheRouter() {
        Context context = SdkContext.getInstance().getContext();
        if (EventLimits.isMemoryEnabled()) {
            memoryConfig = SdkContext.getInstance().getMemoryStoreConfig();
            memoryCache = new FallbackEventStore(context, memoryConfig);
        }
        if (EventLimits.isDiskEnabled()) {
            // The disk store falls back to the default policy when no disk policy is set; pref and
            // scoped always share the default policy.
            if (SdkContext.getInstance().getDiskStoreConfig() != null) {
                this.diskConfig = SdkContext.getInstance().getDiskStoreConfig();
            } else {
                this.diskConfig = SdkContext.getInstance().getDefaultStoreConfig();
            }

            diskCache = new FileCache(context, diskConfig);
        }
        if (EventLimits.isPrefEnabled()) {
            prefConfig = SdkContext.getInstance().getDefaultStoreConfig();
            prefCache = new SqlEventStore(context, prefConfig);
        }
        if (EventLimits.isScopedEnabled()) {
            scopedConfig = SdkContext.getInstance().getDefaultStoreConfig();
            scopedCache = new EventDbStore(context, scopedConfig);
        }
        if (EventLimits.isTableEnabled()) {
            tableConfig = SdkContext.getInstance().getTableStoreConfig();
            tableCache = new SecondaryEventStore(context, tableConfig);
        }
        if (EventLimits.isExpiryEnabled()) {
            expiryConfig = SdkContext.getInstance().getExpiryStoreConfig();
            expiryCache = new ExpiryCache(context, expiryConfig);
        }
    }

    /**
     * Routing: type 0/level 1 goes to memoryCache, 3/2 to diskCache, 0/2 to prefCache, 1/2 to
     * scopedCache, 1/3 to tableCache and 2/3 to expiryCache. Any other pair, or a pair whose store
     * is disabled, is dropped without notice. flag is not used.
     */
    @Override
    public void store(Request request, int flag) {
        if (request == null) {
            return;
        }

        try {
            // Every non-null request is stamped here, even one that is then dropped, and stamping
            // comes before enqueue so the store receives the stamped request.
            request.setTimestamp(System.currentTimeMillis());
            if (request.getType() == 0 && request.getLevel() == 1) {
                if (EventLimits.isMemoryEnabled()) {
                    memoryCache.enqueue(request);
                }
            } else if (request.getType() == 3 && request.getLevel() == 2) {
                if (EventLimits.isDiskEnabled()) {
                    diskCache.enqueue(request);
                }
            } else if (request.getType() == 0 && request.getLevel() == 2) {
                if (EventLimits.isPrefEnabled()) {
                    prefCache.enqueue(request);
                }
            } else if (request.getType() == 1 && request.getLevel() == 2) {
                if (EventLimits.isScopedEnabled()) {
                    scopedCache.enqueue(request);
                }
            } else if (request.getType() == 1 && request.getLevel() == 3) {
                if (EventLimits.isTableEnabled()) {
                    tableCache.enqueue(request);
                }
            } else if (request.getType() == 2 && request.getLevel() == 3) {
                if (EventLimits.isExpiryEnabled()) {
                    expiryCache.enqueue(request);
                }
            }
        } catch (Throwable e) {
            // A store failure is printed and swallowed, so the caller never sees it; the
            // store-error counter goes up by one per failed call.
            e.printStackTrace();
            StatsRecorder.record(ComponentMetrics.keys.getStoreErrorKey(), 1);
        }
    }

    // Loads up to the store's maximum minus count further events of the same kind as request.
    public List<Request> prefetch(Request request, int count) {
        // request must be non-null, and its type and level pick the store as in store. Example: a
        // policy max of 50 with count 20 asks for 30 events; with count 50 or more the branch is
        // skipped and null is returned. Memory, disk and pref read through queryEventsLimited,
        // while scoped, table and expiry read through loadEvents.
        if (request.getType() == 0 && request.getLevel() == 1) {
            if (EventLimits.isMemoryEnabled()) {
                if (memoryConfig.getMax() > count) {
                    int needed = memoryConfig.getMax() - count;
                    List<Request> requests = memoryCache.queryEventsLimited(needed, StringDecoder.decode("", ""));
                    // Only the memory, pref, scoped and table branches count a non-empty prefetch;
                    // disk and expiry return without a metric.
                    if (requests != null && requests.size() != 0) {
                        StatsRecorder.record(ComponentMetrics.keys.getMemoryPrefetchKey(), 1);
                    }
                    return requests;
                }
            }
        } else if (request.getType() == 3 && request.getLevel() == 2) {
            if (EventLimits.isDiskEnabled()) {
                if (diskConfig.getMax() > count) {
                    int needed = diskConfig.getMax() - count;
                    return diskCache.queryEventsLimited(needed, StringDecoder.decode("", ""));
                }
            }
        } else if (request.getType() == 0 && request.getLevel() == 2) {
            if (EventLimits.isPrefEnabled()) {
                if (prefConfig.getMax() > count) {
                    int needed = prefConfig.getMax() - count;
                    List<Request> requests = prefCache.queryEventsLimited(needed, StringDecoder.decode("", ""));
                    if (requests != null && requests.size() != 0) {
                        StatsRecorder.record(ComponentMetrics.keys.getPrefPrefetchKey(), 1);
                    }
                    return requests;
                }
            }
        } else if (request.getType() == 1 && request.getLevel() == 2) {
            if (EventLimits.isScopedEnabled()) {
                if (scopedConfig.getMax() > count) {
                    int needed = scopedConfig.getMax() - count;
                    List<Request> requests = scopedCache.loadEvents(needed, StringDecoder.decode("", ""));
                    if (requests != null && requests.size() != 0) {
                        StatsRecorder.record(ComponentMetrics.keys.getScopedPrefetchKey(), 1);
                    }
                    return requests;
                }
            }
        } else if (request.getType() == 1 && request.getLevel() == 3) {
            if (EventLimits.isTableEnabled()) {
                if (tableConfig.getMax() > count) {
                    int needed = tableConfig.getMax() - count;
                    List<Request> requests = tableCache.loadEvents(needed, StringDecoder.decode("", ""));
                    if (requests != null && requests.size() != 0) {
                        StatsRecorder.record(ComponentMetrics.keys.getTablePrefetchKey(), 1);
                    }
                    return requests;
                }
            }
        } else if (request.getType() == 2 && request.getLevel() == 3) {
            if (EventLimits.isExpiryEnabled()) {
                if (expiryConfig.getMax() > count) {
                    int needed = expiryConfig.getMax() - count;
                    return expiryCache.loadEvents(needed, StringDecoder.decode("", ""));
                }
            }
        }

        // Null means no enabled store for this pair, or no room left under its maximum; it does
        // not mean an empty read.
        return null;
    }

    /**
     * A batch with status 200 or -1 is passed to one store's saveEvents or insertEvents. Any other
     * status leads only to the two reports.
     */
    @Override
    public void delete(int statusCode, List<Request> requests) {
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        // The store is chosen from the first request alone, so the batch must share one type and
        // level. A null list, an empty list or a null first element goes straight to the closing
        // report.
        if (requests != null && requests.size() != 0 && requests.get(0) != null) {
            Request analysis = requests.get(0);

            if (statusCode == 200 || statusCode == -1) {
                // Example: a 200 batch of 10 adds 10 to the hit count; a -1 batch of 10 adds 10 to
                // both the hit and network-error counts.
                StatsRecorder.record(ComponentMetrics.keys.getCacheHitCount(), requests.size());
                if (statusCode != 200) {
                    StatsRecorder.record(ComponentMetrics.keys.getNetworkErrorCount(), requests.size());
                }
                if (analysis.getType() == 0 && analysis.getLevel() == 1) {
                    if (EventLimits.isMemoryEnabled()) {
                        memoryCache.saveEvents(requests);
                    }
                } else if (analysis.getType() == 3 && analysis.getLevel() == 2) {
                    if (EventLimits.isDiskEnabled()) {
                        diskCache.saveEvents(requests);
                    }
                } else if (analysis.getType() == 0 && analysis.getLevel() == 2) {
                    if (EventLimits.isPrefEnabled()) {
                        prefCache.saveEvents(requests);
                    }
                } else if (analysis.getType() == 1 && analysis.getLevel() == 2) {
                    if (EventLimits.isScopedEnabled()) {
                        scopedCache.insertEvents(requests);
                    }
                } else if (analysis.getType() == 1 && analysis.getLevel() == 3) {
                    if (EventLimits.isTableEnabled()) {
                        tableCache.insertEvents(requests);
                    }
                } else if (analysis.getType() == 2 && analysis.getLevel() == 3) {
                    if (EventLimits.isExpiryEnabled()) {
                        expiryCache.insertEvents(requests);
                    }
                }
            }
        }

        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
    }

    /**
     * flag and limit are not used here. The first enabled store whose list still has entries after
     * filterByKeys wins, and that list is returned with the keys already stripped. Null is
     * returned when every store is empty or fully filtered. Only memory, pref, scoped and table
     * hits record a query metric.
     */
    @Override
    public List<Request> query(int flag, int limit, List<String> keys) {
        if (EventLimits.isMemoryEnabled()) {
            // filterByKeys removes entries from this list in place, so the store's list must allow
            // removal. If removal throws, the error is caught and reported there, and whatever
            // remains of the list is judged.
            List<Request> list = memoryCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                StatsRecorder.record(ComponentMetrics.keys.getMemoryQueryKey(), 1);
                return list;
            }
        }

        if (EventLimits.isDiskEnabled()) {
            List<Request> list = diskCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                return list;
            }
        }

        if (EventLimits.isPrefEnabled()) {
            List<Request> list = prefCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                StatsRecorder.record(ComponentMetrics.keys.getPrefQueryKey(), 1);
                return list;
            }
        }

        if (EventLimits.isScopedEnabled()) {
            List<Request> list = scopedCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                StatsRecorder.record(ComponentMetrics.keys.getScopedQueryKey(), 1);
                return list;
            }
        }

        if (EventLimits.isTableEnabled()) {
            List<Request> list = tableCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                StatsRecorder.record(ComponentMetrics.keys.getTableQueryKey(), 1);
                return list;
            }
        }

        if (EventLimits.isExpiryEnabled()) {
            List<Request> list = expiryCache.queryEvents(StringDecoder.decode("", ""));
            if (filterByKeys(list, keys)) {
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + list.size());
                return list;
            }
        }

        return null;
    }

    // Drops events whose id is in keys; true if any events remain.
    private boolean filterByKeys(List<Request> list, List<String> keys) {
        try {
            // With no keys the list is only tested for emptiness and is left untouched.
            if (list == null || list.isEmpty() || keys == null || keys.isEmpty()) {
                return list != null && !list.isEmpty();
            }

            // Null entries and entries with an empty id are always kept. Example: ids [a, b, c]
            // with keys [b] leave [a, c] and return true. Keys [a, b, c] empty the list and return
            // false, so query moves on to the next store.
            Iterator<Request> iterator = list.iterator();
            while (iterator.hasNext()) {
                Request request = iterator.next();
                if (request == null) {
                    continue;
                }
                String key = request.getEventId();
                if (!TextUtils.isEmpty(key) && keys.contains(key)) {
                    iterator.remove();
                }
            }
        } catch (Throwable throwable1) {
            // A failure partway through is reported, and the result reflects whatever was removed
            // before it.
            ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), StringDecoder.decode("", "") + throwable1.getMessage());
        }
        return list != null && !list.isEmpty();
    }

    /**
     * Checks stores in the same order as query and returns true at the first that is ready:
     * reachedLimit(flag) for memory, disk and pref, isFull(flag) for scoped, table and expiry.
     * isPreload is not used. The null checks make a store not built at construction read as not
     * ready, even if its flag is on now.
     */
    @Override
    public boolean hasCache(int flag, boolean isPreload) {
        if (EventLimits.isMemoryEnabled()) {
            if (memoryCache != null && memoryCache.reachedLimit(flag)) {
                // Ready counts are recorded for memory, pref, scoped and table only.
                StatsRecorder.record(ComponentMetrics.keys.getMemoryReadyKey(), 1);
                return true;
            }
        }

        if (EventLimits.isDiskEnabled()) {
            if (diskCache != null && diskCache.reachedLimit(flag)) {
                return true;
            }
        }

        if (EventLimits.isPrefEnabled()) {
            if (prefCache != null && prefCache.reachedLimit(flag)) {
                StatsRecorder.record(ComponentMetrics.keys.getPrefReadyKey(), 1);
                return true;
            }
        }

        if (EventLimits.isScopedEnabled()) {
            if (scopedCache != null && scopedCache.isFull(flag)) {
                StatsRecorder.record(ComponentMetrics.keys.getScopedReadyKey(), 1);
                return true;
            }
        }

        if (EventLimits.isTableEnabled()) {
            if (tableCache != null && tableCache.isFull(flag)) {
                StatsRecorder.record(ComponentMetrics.keys.getTableReadyKey(), 1);
                return true;
            }
        }

        if (EventLimits.isExpiryEnabled()) {
            if (expiryCache != null && expiryCache.isFull(flag)) {
                return true;
            }
        }

        return false;
    }
}
