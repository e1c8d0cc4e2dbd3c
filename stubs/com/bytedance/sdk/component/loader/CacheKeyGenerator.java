// Stand-in for the ad SDK's image loader key generator (not published).
package com.bytedance.sdk.component.loader;

public interface CacheKeyGenerator {
    String generateKey(CacheKeyParams key);

    String generateUrlKey(CacheKeyParams key);
}
