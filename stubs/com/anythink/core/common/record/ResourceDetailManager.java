// Stand-in for the AnyThink SDK's resource records (the SDK is not served): keeps each url's total length.
package com.anythink.core.common.record;

import java.util.concurrent.ConcurrentHashMap;

public final class ResourceDetailManager {
    private static final ResourceDetailManager instance = new ResourceDetailManager();
    private final ConcurrentHashMap<String, ResourceDetail> details = new ConcurrentHashMap<>();

    public static ResourceDetailManager getInstance() {
        return instance;
    }

    public ResourceDetail getDetail(String url) {
        return details.get(url);
    }

    public void putTotalLength(String url, long totalLength) {
        details.put(url, new ResourceDetail(totalLength));
    }
}
