// Stand-in for the ad SDK's image loader core (not published): what the load steps share: the HTTP client, key maker, memory caches of bitmaps
// and bytes, the host's stores and sources, the decoder, an executor and the requests waiting on one key (pangle-components).
package com.bytedance.sdk.component.image.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import com.bytedance.sdk.component.image.BitmapProvider;
import com.bytedance.sdk.component.image.CacheKeyGenerator;
import com.bytedance.sdk.component.image.CacheSource;
import com.bytedance.sdk.component.image.CacheStore;
import com.bytedance.sdk.component.image.NetworkClient;
import com.bytedance.sdk.component.image.RequestInfo;
import com.bytedance.sdk.component.image.core.decode.Decoder;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestContext {
    public interface Logger {
        void log(String message);
    }

    private final NetworkClient networkClient;
    private final Map<String, List<Request>> pendingRequests = new ConcurrentHashMap<>();
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final LruCache<String, byte[]> diskCache = new LruCache<String, byte[]>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private CacheKeyGenerator keyGenerator = new CacheKeyGenerator() {
        @Override
        public String createBitmapKey(Request request) {
            return request.getUrl() + "#" + request.getRequestType();
        }

        @Override
        public String createDataKey(Request request) {
            return request.getUrl();
        }
    };
    private CacheStore cacheStore;
    private Collection<CacheSource> cacheSources;
    private Collection<BitmapProvider> bitmapProviders;

    public RequestContext(NetworkClient networkClient) {
        this.networkClient = networkClient;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public CacheKeyGenerator getKeyGenerator() {
        return keyGenerator;
    }

    public Map<String, List<Request>> getPendingRequests() {
        return pendingRequests;
    }

    public LruCache<String, Bitmap> getBitmapCache(RequestInfo info) {
        return bitmapCache;
    }

    public LruCache<String, byte[]> getDiskCache(RequestInfo info) {
        return diskCache;
    }

    public CacheStore getCacheStore(RequestInfo info) {
        return cacheStore;
    }

    public void setCacheStore(CacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    public Collection<CacheSource> getCacheSources() {
        return cacheSources;
    }

    public void setCacheSources(Collection<CacheSource> cacheSources) {
        this.cacheSources = cacheSources;
    }

    public Collection<BitmapProvider> getBitmapProviders() {
        return bitmapProviders;
    }

    public void setBitmapProviders(Collection<BitmapProvider> bitmapProviders) {
        this.bitmapProviders = bitmapProviders;
    }

    public Decoder getDecoder(Request request) {
        return data -> BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Logger getLogger() {
        return message -> Log.d("ImageLoader", message);
    }
}
