/*
 * Process-wide holder of a single RequestQueue and RequestCache, created lazily. init builds both
 * from the supplied context. The other accessors create the holder, queue or cache on demand,
 * using ContextManager's context when no queue exists yet. addRequest forwards to the shared
 * queue, and the cache is built on top of that same queue.
 */
package com.anythink.expressad.foundation.net;

import android.content.Context;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.foundation.support.net.request.RequestCache;

public final class RequestManager {
    private static RequestManager instance;
    private RequestQueue requestQueue;
    private RequestCache cache;

    private RequestManager() {
    }

    public static void init(Context context) {
        // Only the first creation uses this context. If addRequest or getCache already created the
        // instance, the call has no effect.
        if (instance == null) {
            instance = new RequestManager();
            instance.requestQueue = new RequestQueue(context.getApplicationContext());
            // getRequestQueue returns the queue just assigned, so the cache wraps that queue.
            instance.cache = new RequestCache(getRequestQueue());
        }
    }

    private static RequestQueue getRequestQueue() {
        if (instance != null) {
            if (instance.requestQueue == null) {
                // Lazy creation falls back to ContextManager's context, which must be available at
                // this point.
                instance.requestQueue = new RequestQueue(ContextManager.getInstance().getContext());
            }
            return instance.requestQueue;
        } else {
            instance = new RequestManager();
            if (instance.requestQueue == null) {
                instance.requestQueue = new RequestQueue(ContextManager.getInstance().getContext());
            }
            return instance.requestQueue;
        }
    }

    private static void shutdown() {
        if (instance != null && instance.cache != null) {
            // After stopping, the cache reference is cleared, so the next getCache builds a fresh
            // one on the existing queue.
            instance.cache.stop();
            instance.cache = null;
        }
    }

    public static void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    /**
     * Creates the instance and, through getRequestQueue, the queue if they are missing, so this
     * works before init.
     */
    public static RequestCache getCache() {
        if (instance != null) {
            if (instance.cache == null) {
                instance.cache = new RequestCache(getRequestQueue());
            }
            return instance.cache;
        } else {
            instance = new RequestManager();
            if (instance.cache == null) {
                instance.cache = new RequestCache(getRequestQueue());
            }
            return instance.cache;
        }
    }
}
