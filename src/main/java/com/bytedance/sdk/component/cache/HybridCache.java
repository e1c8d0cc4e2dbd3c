/*
 * Layers an in-memory queue over the routed stores and keeps a batch of events from being handed
 * out twice. store writes every non-null request to the CacheRouter and, when allowed, to
 * MemoryQueueCache; query reads the memory tier first and either falls back to or tops up from the
 * router. Ids returned by query go into pendingKeys, the same queue object given to
 * MemoryQueueCache, and delete takes them out again. A query must therefore be followed by delete
 * before the router will return those events again. All public methods lock on the instance.
 */
package com.bytedance.sdk.component.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.StatsRecorder;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HybridCache extends BaseCache {

    // Ids of events handed out by query and not yet deleted.
    private final Queue<String> pendingKeys = new ConcurrentLinkedQueue<>();
    private final CacheStrategy primaryCache = new MemoryQueueCache(pendingKeys);
    private final CacheRouter secondaryCache = new CacheRouter();

    @Override
    public synchronized void store(Request request, int flag) {
        // Type 5 events skip the in-memory queue.
        if (flag != 5 && SdkContext.getInstance().getStoreCondition().isSatisfied(SdkContext.getInstance().getContext())) {
            if (primaryCache != null && request != null) {
                primaryCache.store(request, flag);
            }
        }

        if (secondaryCache != null && request != null) {
            secondaryCache.store(request, flag);
        }
    }

    @Override
    public synchronized void delete(int statusCode, List<Request> requests) {
        // requests must be non-null. Each id is removed once, so an id queued by two queries stays
        // pending once.
        for (Request request : requests) {
            pendingKeys.remove(request.getEventId());
        }

        if (primaryCache != null) {
            primaryCache.delete(statusCode, requests);
        }

        if (secondaryCache != null) {
            secondaryCache.delete(statusCode, requests);
        }
    }

    @Override
    public synchronized List<Request> query(int flag, int limit, List<String> filters) {
        List<Request> results = primaryCache.query(flag, limit, filters);

        // Fallback: the router excludes both the pending ids and the caller's filters. A map keyed
        // by event id then drops duplicate ids, with the last one winning, and strips snapshot ids
        // again. The rebuilt list follows HashMap order, not store order.
        if (results == null || results.size() == 0) {
            List<String> queueSnapshot = new ArrayList<>(pendingKeys);
            if (filters != null && !filters.isEmpty()) {
                queueSnapshot.addAll(filters);
            }
            results = secondaryCache.query(flag, limit, queueSnapshot);
            if (results != null && results.size() != 0) {
                Map<String, Request> dedup = new HashMap<>();
                for (Request req : results) {
                    dedup.put(req.getEventId(), req);
                }
                ReportHelper.reportPrimary(StringDecoder.decode("", "") + queueSnapshot.size());
                if (queueSnapshot.size() != 0) {
                    for (String key : queueSnapshot) {
                        if (dedup.get(key) != null) {
                            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                            dedup.remove(key);
                        }
                    }
                }
                results.clear();
                for (String key : dedup.keySet()) {
                    results.add(dedup.get(key));
                }
            }
        } else {
            ReportHelper.reportPrimary(StringDecoder.decode("", "") + results.size());
            if (flag == 1 || flag == 2) {
                // Top up the batch from the stores, skipping events already handed out.
                List<Request> additional = secondaryCache.prefetch(results.get(0), results.size());
                if (additional != null && additional.size() != 0) {
                    ReportHelper.reportPrimary(StringDecoder.decode("", "") + additional.size());
                    HashMap<String, Request> dedup = new HashMap<>();
                    for (Request req : additional) {
                        dedup.put(req.getEventId(), req);
                    }
                    List<String> queueSnapshot = new ArrayList<>(pendingKeys);
                    for (Request req : additional) {
                        boolean hasInstant = false;
                        for (String key : queueSnapshot) {
                            if (TextUtils.equals(req.getEventId(), key)) {
                                ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                                hasInstant = true;
                                break;
                            }
                        }
                        if (hasInstant) {
                            dedup.remove(req.getEventId());
                        }
                    }
                    // Memory results are put last so they replace any store copy with the same id.
                    for (Request req : results) {
                        dedup.put(req.getEventId(), req);
                    }
                    results.clear();
                    for (String key : dedup.keySet()) {
                        results.add(dedup.get(key));
                    }
                    additional.clear();
                }
            }
        }

        // Callers always get a list, never null.
        if (results == null || results.isEmpty()) {
            return new ArrayList<>();
        }

        // Recording the handed-out ids makes the next fallback skip them until delete clears them.
        for (Request request : results) {
            pendingKeys.offer(request.getEventId());
        }

        return results;
    }

    @Override
    public synchronized boolean hasCache(int flag, boolean isPreload) {
        if (primaryCache.hasCache(flag, isPreload)) {
            ReportHelper.reportTertiary(StringDecoder.decode("", ""));
            StatsRecorder.record(ComponentMetrics.keys.getPrimaryCacheReadyKey(), 1);
            return true;
        }

        // The router is consulted only for flags 1 and 2; other flags depend on the memory queue
        // alone.
        if (flag == 1 || flag == 2) {
            if (secondaryCache.hasCache(flag, isPreload)) {
                ReportHelper.reportTertiary(StringDecoder.decode("", ""));
                StatsRecorder.record(ComponentMetrics.keys.getSecondaryCacheReadyKey(), 1);
                return true;
            }
        }

        return false;
    }

}
