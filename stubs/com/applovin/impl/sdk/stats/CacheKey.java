// Stand-in for the ad SDK's cache key (AppLovin SDK, not served): a key and the scope it lives in.
package com.applovin.impl.sdk.stats;

public class CacheKey {
    public enum Scope {
        GLOBAL, SESSION, AD
    }

    private final String key;
    private final Scope scope;

    public CacheKey(String key, Scope scope) {
        this.key = key;
        this.scope = scope;
    }

    public String getKey() {
        return key;
    }

    public Scope getScope() {
        return scope;
    }
}
