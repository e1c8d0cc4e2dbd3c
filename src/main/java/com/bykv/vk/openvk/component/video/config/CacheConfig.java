/*
 * Holds the cache limits as static fields that default to 10 and are replaced by applyConfig from
 * a JSON object. CacheDirManager reads them through the getters as per-directory file limits.
 * setCacheListener stores the CacheManager that trimCache forwards to. init initializes VideoInit
 * and, on API levels below 23, also obtains the VideoCacheManager instance.
 */
package com.bykv.vk.openvk.component.video.config;

import android.content.Context;
import android.os.Build;

import com.bykv.vk.openvk.component.video.api.cache.CacheManager;
import com.bykv.vk.openvk.component.video.api.util.VideoInit;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.cache.manager.VideoCacheManager;

import org.json.JSONObject;

import strings.StringDecoder;

public class CacheConfig {
    public static int cacheLimitMb = 10;
    public static int segmentLimitMb = 10;
    public static int preloadLimitMb = 10;
    public static int maxCacheCount = 10;


    /**
     * Stays null until setCacheListener is called, and until then trimCache does nothing.
     */
    private static CacheManager cacheListener;


    public static void init(Context context) {
        VideoInit.init(context);
        if (Build.VERSION.SDK_INT < 23) {
            VideoCacheManager.getInstance();
        }

    }

    /**
     * A null object leaves the current values; missing keys take 10 through optInt's default.
     */
    public static void applyConfig(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {

            cacheLimitMb = jSONObject.optInt(StringDecoder.decode("", ""), 10);
            segmentLimitMb = jSONObject.optInt(StringDecoder.decode("", ""), 10);
            preloadLimitMb = jSONObject.optInt(StringDecoder.decode("", ""), 10);
            maxCacheCount = jSONObject.optInt(StringDecoder.decode("", ""), 10);
            // Negative values fall back to the default
            if (cacheLimitMb < 0) {
                cacheLimitMb = 10;
            }

            if (segmentLimitMb < 0) {
                segmentLimitMb = 10;
            }

            if (preloadLimitMb < 0) {
                preloadLimitMb = 10;
            }

            if (maxCacheCount < 0) {
                maxCacheCount = 10;
            }

            VideoLog.infoArgs(StringDecoder.decode("",
                    ""), StringDecoder.decode("", ""), cacheLimitMb, StringDecoder.decode("", ""), segmentLimitMb, StringDecoder.decode("", ""), preloadLimitMb, StringDecoder.decode("", ""), maxCacheCount);
        } catch (Throwable th) {
            VideoLog.error(StringDecoder.decode("", ""), th.getMessage());
        }
    }


    public static void setCacheListener(CacheManager cacheManager) {
        cacheListener = cacheManager;
    }

    public static void trimCache() {
        if (cacheListener != null) {
            cacheListener.trimAll();
        }
    }

    public static int getCacheLimit() {
        return cacheLimitMb;
    }

    public static int getSegmentLimit() {
        return segmentLimitMb;
    }

    public static int getPreloadLimit() {
        return preloadLimitMb;
    }

    public static int getMaxCacheCount() {
        return maxCacheCount;
    }
}
