// Stand-in for the AnyThink SDK's frequency cache (the SDK is not served): when each key was last
// used.
package com.anythink.expressad.foundation.common.frequency;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheConfig {
    public static Map<String, Long> sTimestamps = new ConcurrentHashMap<>();

    private CacheConfig() {
    }
}
