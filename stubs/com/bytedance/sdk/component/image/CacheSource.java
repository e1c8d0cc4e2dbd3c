// Stand-in for the ad SDK's image loader core (not published): a host-given source of cached image bytes (pangle-components).
package com.bytedance.sdk.component.image;

public interface CacheSource {
    byte[] get(String key);
}
