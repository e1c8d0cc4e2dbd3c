/*
 * Looks up an already decoded bitmap for a request before any byte-level lookup happens. For
 * BITMAP or AUTO requests, handle asks either the bitmap providers or the bitmap cache chosen for
 * the request's info, depending on whether the request or its info opts into cache sources. Other
 * request types skip the lookup. A hit goes to a result step with the from-cache flag set to
 * false, and a miss goes to the disk cache step.
 */
package com.bytedance.sdk.component.d.handler;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapProvider;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.core.Request;

import java.util.Collection;

import strings.StringDecoder;

/**
 * bitmap缓存处理器
 */
public class BitmapCacheHandler extends BaseHandler {

    /**
     * Returns the first non-null bitmap under the request's bitmap key, trying providers in the
     * collection's iteration order. It returns null when there are no providers, the collection is
     * empty, or every provider misses.
     */
    private Bitmap getBitmapFromSources(Request request) {
        Collection<BitmapProvider> sources = request.getContext().getBitmapProviders();
        if (sources == null) {
            return null;
        }
        Bitmap bitmap = null;
        for (BitmapProvider source : sources) {
            bitmap = source.get(request.getBitmapKey());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return bitmap;
    }

    private Bitmap getBitmapFromCache(Request request) {
        String key = request.getBitmapKey();
        Bitmap bitmap = request.getContext().getBitmapCache(request.getRequestInfo()).get(key);
        return bitmap;
    }

    @Override
    public void handle(Request request) {
        Bitmap bitmap = null;
        RequestType type = request.getRequestType();
        if (type == RequestType.BITMAP || type == RequestType.AUTO) {
            // Either flag is enough to route to the providers, and in that case the bitmap cache
            // is not consulted at all.
            if (request.useCacheSources() || request.getRequestInfo().useCacheSources()) {
                bitmap = getBitmapFromSources(request);
            } else {
                bitmap = getBitmapFromCache(request);
            }
        }
        // A null here also covers RAW and other types that skipped the lookup, so those types
        // always go on to the disk cache.
        if (bitmap == null) {
            request.nextStep(new DiskCacheHandler());
        } else {
            request.nextStep(new com.bytedance.sdk.component.d.handler.ResultHandler<Bitmap>(bitmap, null, false));
        }
    }

    @Override
    public String getName() {
        return StringDecoder.decode("", "");
    }
}
