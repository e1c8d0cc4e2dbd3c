// Stand-in for the ad SDK's event-log core (not published): an event cache that the dispatch thread stores events in,
// reads batches from and deletes sent batches from.
package com.bytedance.sdk.component.cache;

import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

public interface CacheStrategy {
    void store(Request request, int flag);

    void delete(int statusCode, List<Request> requests);

    List<Request> query(int flag, int limit, List<String> excludedKeys);

    boolean hasCache(int flag, boolean isPreload);
}
