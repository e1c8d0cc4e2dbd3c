/*
 * Caches one URL through the SDK file manager, turns the stored path into a file URI and passes it
 * to the callback, or passes null on any failure. Cancel is checked before each step, and once it
 * is set no callback is made at all. Equality and hash use only the URL, so a set of these tasks
 * holds one task per URL.
 */
package com.applovin.impl.sdk.task;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.stats.StatCounters;

import strings.Strings;

import java.io.File;
import java.util.List;

public class ResourceCacheTask
        extends AdLoadTask {
    private final ResourceCacheCallback callback;
    /**
     * Passed straight to the file manager's cacheFile call.
     */
    private final boolean useCache;
    private final List<String> prefixes;
    private final String url;

    private final StatCounters listener;
    private final Ad ad;
    private final Sdk sdk;

    /**
     * Uses the ad's own resource prefixes and turns useCache on.
     */
    public ResourceCacheTask(String url, Ad ad, StatCounters statCounters, Sdk sdk, ResourceCacheCallback callback) {
        this(url, ad, ad.getResourcePrefixes(), true, statCounters, sdk, callback);
    }

    /**
     * Skips the callback when cancel has been requested or no callback was given.
     */
    private void notifyResult(@Nullable Uri uri) {
        if (!this.cancelRequested.get() && callback != null) {
            this.callback.onResult(uri);
        }
    }

    /**
     * Goes from cached path to File to Uri; each failure reports null and returns false, and true
     * comes only after a URI has been delivered.
     */
    public Boolean cacheResource() throws Exception {
        if (this.cancelRequested.get()) {
            return false;
        }
        String cachedPath = this.sdk.getFileManager().cacheFile(getAppContext(), this.url, ad.getCachePrefix(), prefixes, useCache, listener);
        // An empty or null path means the file manager could not cache the URL.
        if (TextUtils.isEmpty(cachedPath)) {
            notifyResult(null);
            return false;
        } else if (this.cancelRequested.get()) {
            return false;
        } else {
            File file = this.sdk.getFileManager().getFile(cachedPath, getAppContext());
            if (file == null) {
                if (Logger2.isEnabled()) {
                    this.logger.error(this.tag, Strings.decode("", "") + cachedPath);
                }
                notifyResult(null);
                return false;
            } else if (this.cancelRequested.get()) {
                return false;
            } else {
                Uri fromFile = Uri.fromFile(file);
                if (fromFile == null) {
                    if (Logger2.isEnabled()) {
                        this.logger.error(this.tag, Strings.decode("", ""));
                    }
                    notifyResult(null);
                    return false;
                } else if (this.cancelRequested.get()) {
                    return false;
                } else {
                    notifyResult(fromFile);
                    return true;
                }
            }
        }
    }

    @Override
    public Object call() throws Exception {
        return cacheResource();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a ResourceCacheTask.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ResourceCacheTask other = (ResourceCacheTask) obj;
        // Assumes url is non-null, unlike hashCode, which maps a null url to 0.
        return this.url.equals(other.url);
    }

    @Override
    public int hashCode() {
        String str = this.url;
        return str != null ? str.hashCode() : 0;
    }

    public ResourceCacheTask(String url, Ad ad, List<String> prefixes, boolean useCache, StatCounters statCounters, Sdk sdk, ResourceCacheCallback callback) {
        super(Strings.decode("", ""), sdk);
        this.url = url;
        this.ad = ad;
        this.prefixes = prefixes;
        this.useCache = useCache;
        this.listener = statCounters;
        this.sdk = sdk;
        this.callback = callback;
    }

    public interface ResourceCacheCallback {
        /**
         * A null uri means the resource could not be cached.
         */
        void onResult(@Nullable Uri uri);
    }
}
