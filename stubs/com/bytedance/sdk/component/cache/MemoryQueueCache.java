// Stand-in for the ad SDK's event-log core (not published): the in-memory event queue in front of the stores:
// keeps events in the order they came, hands out those not already handed out (the shared pending keys) and drops
// the deleted ones.
package com.bytedance.sdk.component.cache;

import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MemoryQueueCache implements CacheStrategy {
    private final Queue<String> pendingKeys;
    private final LinkedList<Request> events = new LinkedList<>();

    public MemoryQueueCache(Queue<String> pendingKeys) {
        this.pendingKeys = pendingKeys;
    }

    @Override
    public synchronized void store(Request request, int flag) {
        events.add(request);
    }

    @Override
    public synchronized void delete(int statusCode, List<Request> requests) {
        for (Request request : requests) {
            events.remove(request);
        }
    }

    @Override
    public synchronized List<Request> query(int flag, int limit, List<String> excludedKeys) {
        List<Request> result = new ArrayList<>();
        for (Request request : events) {
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            String key = request.getEventId();
            if (!pendingKeys.contains(key) && (excludedKeys == null || !excludedKeys.contains(key))) {
                result.add(request);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean hasCache(int flag, boolean isPreload) {
        for (Request request : events) {
            if (!pendingKeys.contains(request.getEventId())) {
                return true;
            }
        }
        return false;
    }
}
