/*
 * Reads raw bytes by the request's data key, either from the registered cache sources or from the
 * context's cache store, using the same opt-in flags as the bitmap lookup. It is reached from
 * dispatch or after a disk-cache miss. A hit is copied into the disk cache and handed to the byte
 * handler with no network response, so a later decode failure triggers a network refetch. A miss
 * goes straight to the network.
 */
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.CacheSource;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.core.Request;

import java.util.Collection;

import strings.StringDecoder;

/**
 * 缓存读取类
 */
public class CacheReadHandler extends BaseHandler {
    /**
     * A missing store counts as a miss rather than an error. The stored value is cast to byte[],
     * so any other type stored under the key throws a ClassCastException.
     */
    private byte[] readCache(Request request, String key) {
        CacheStore cache = request.getContext().getCacheStore(request.getRequestInfo());
        if (cache != null) {
            return (byte[]) cache.get(key);
        }
        return null;
    }

    @Override
    public void handle(Request request) {
        String key = request.getDataKey();
        byte[] bytes = null;
        if (request.useCacheSources() || request.getRequestInfo().useCacheSources()) {
            bytes = fetchFromSources(request, key);
        } else {
            bytes = readCache(request, key);
        }
        if (bytes == null) {
            request.nextStep(new NetworkHandler());
        } else {
            //如果从缓存中读取到了图片数据
            request.nextStep(new ByteArrayHandler(bytes, null));
            // The disk step reads the same data key, so copying the hit there lets the next lookup
            // stop at the disk step.
            request.getContext().getDiskCache(request.getRequestInfo()).put(key, bytes);
        }
    }

    /**
     * Follows the same first-hit rule as the bitmap providers: sources are tried in iteration
     * order, and null means that none returned bytes.
     */
    private byte[] fetchFromSources(Request request, String key) {
        Collection<CacheSource> sources = request.getContext().getCacheSources();
        if (sources == null) {
            return null;
        }
        byte[] value = null;
        for (CacheSource source : sources) {
            if ((value = source.get(key)) != null) {
                return value;
            }
        }
        return value;
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
