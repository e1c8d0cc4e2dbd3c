/*
 * Picks the first lookup step for a request that the queue step has let through. The bitmap cache
 * chain wins when caching is enabled, since it falls through to disk, cache store and network in
 * turn. Otherwise a cache-store read is tried. With neither flag set, or with no request info at
 * all, the request goes straight to the network.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.RequestInfo;
import com.bytedance.sdk.component.image.core.Request;
import strings.StringDecoder;

/**
 * 根据请求配置分派到缓存或网络处理
 */
public class DispatchHandler extends BaseHandler {
    @Override
    public void handle(Request request) {
        RequestInfo info = request.getRequestInfo();
        if (info != null) {
            if (info.isCacheEnabled()) {
                request.nextStep(new BitmapCacheHandler());
                return;
            }
            if (info.isCacheStoreEnabled()) {
                request.nextStep(new CacheReadHandler());
                return;
            }
        }
        request.nextStep(new NetworkHandler());
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
