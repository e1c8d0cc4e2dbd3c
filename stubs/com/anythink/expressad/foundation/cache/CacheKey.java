// Stand-in for the AnyThink SDK's cache folder keys (the SDK is not served).
package com.anythink.expressad.foundation.cache;

public enum CacheKey {
    ROOT, FILE, CONFIG, RESOURCE_DIR, VIDEO
}
