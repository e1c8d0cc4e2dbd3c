// Stand-in for the ad SDK's image loader core (not published): the host's persistent store of image bytes (pangle-components).
package com.bytedance.sdk.component.image;

public interface CacheStore {
    Object get(String key);

    void put(String key, byte[] data);
}
