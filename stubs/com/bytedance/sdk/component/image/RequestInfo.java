// Stand-in for the ad SDK's image loader core (not published): the caches a load may use (pangle-components).
package com.bytedance.sdk.component.image;

public class RequestInfo {
    private final boolean cacheEnabled;
    private final boolean cacheStoreEnabled;
    private final boolean cacheSources;

    public RequestInfo(boolean cacheEnabled, boolean cacheStoreEnabled, boolean cacheSources) {
        this.cacheEnabled = cacheEnabled;
        this.cacheStoreEnabled = cacheStoreEnabled;
        this.cacheSources = cacheSources;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isCacheStoreEnabled() {
        return cacheStoreEnabled;
    }

    public boolean useCacheSources() {
        return cacheSources;
    }
}
