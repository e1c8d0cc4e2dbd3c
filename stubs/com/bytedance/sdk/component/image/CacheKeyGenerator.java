// Stand-in for the ad SDK's image loader core (not published): makes a load's cache keys (pangle-components).
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.Request;

public interface CacheKeyGenerator {
    String createBitmapKey(Request request);

    String createDataKey(Request request);
}
