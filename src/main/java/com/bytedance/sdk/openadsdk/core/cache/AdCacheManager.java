/*
 * Serves ad data keyed by a cache id plus a business id, reading the local entry store first and
 * downloading over HTTP on a miss. requestAd answers its caller at once on a hit, re-saving the
 * entry with a fresh timestamp on a background task; on a miss it goes through downloadAndCache,
 * which stores the body, trims the store and parses the body as JSON for the callback.
 * cacheAdAsync runs the same lookup-or-download on a background task with no callback. Trimming
 * after each successful download deletes the entries with the oldest timestamps. All callers share
 * one lazily created instance from getInstance.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.event.EventParams;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

public class AdCacheManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdCacheManager instance;

    /**
     * Error codes passed to onError here are 1 when url, cache id or business id is empty, 2 when
     * the text is not valid JSON, and 3 for an unsuccessful response or an IO failure.
     */
    public interface AdRequestCallback {
        void onSuccess(JSONObject data, String msg);

        void onError(int code, String message, String error);
    }

    /**
     * 获取或请求广告资源（带缓存逻辑）
     * <p>
     * 该方法会先检查缓存中是否已有有效的数据，如果有则直接返回；
     * 否则通过网络请求获取，并在成功后进行数据缓存处理。
     *
     * @param url      资源的URL地址
     * @param id       标识符，用于缓存和请求定位
     * @param callback 请求回调接口，用于接收成功或失败的回调结果
     */
    public void requestAd(String sdkType, String url, String version, String id, AdRequestCallback callback) {
        // The cache id is built from sdkType and version, and the same id is passed to
        // downloadAndCache, so a later request with the same pair finds the stored entry.
        String cacheId = PrefixSuffixHelper.buildWithPrefix("", "", BuilderHelper.newBuilder(sdkType), version);
        // Returns null when either id is empty, which sends the request down the download path;
        // that path then reports error 1 without any network call.
        CacheEntry entry = getInstance().getCachedAd(cacheId, id);
        if (entry != null && !TextUtils.isEmpty(entry.getHtml())) {
            // A fresh timestamp marks the entry as recently used, so trimOverflow, which deletes
            // the smallest timestamps first, keeps it longer; the save runs off the calling
            // thread.
            entry.setTime(System.currentTimeMillis());
            ThreadUtils.execute(new NamedRunnable(Strings.get("", "")) {
                @Override
                public void run() {
                    EntryCache.getInstance().save(entry);
                }
            }, 10); //异步更新

            //缓存命中直接返回
            if (callback != null) {
                try {
                    // A hit whose stored text is not valid JSON is reported as error 2 with the
                    // text appended; it does not trigger a new download.
                    callback.onSuccess(new JSONObject(entry.getHtml()), Strings.get("", ""));
                } catch (JSONException e) {
                    callback.onError(2, Strings.get("", "") + entry.getHtml(), Strings.get("", ""));
                }
            }
        } else {
            //缓存未命中需要走请求
            downloadAndCache(url, cacheId, id, new AdRequestCallback() {
                @Override
                public void onSuccess(JSONObject data, String msg) {
                    if (callback != null) {
                        callback.onSuccess(data, msg);
                    }
                }

                @Override
                public void onError(int code, String message, String error) {
                    if (callback != null) {
                        callback.onError(code, message, error);
                    }
                }
            });
        }
    }

    /**
     * 异步缓存数据：在后台线程中复用已有缓存或下载并缓存
     *
     * @param params  参数对象，提供缓存标识、地址和业务ID
     * @param eventId 缓存标识的前缀
     */
    public void cacheAdAsync(EventParams params, String eventId) {
        // A null params is ignored silently; an empty event tag is logged and skipped because the
        // tag is part of the cache id.
        if (params == null) return;
        if (TextUtils.isEmpty(params.getEventTag())) {
            Logger2.warn(Strings.get("", ""), Strings.get("", ""));
            return;
        }
        // Cache id is eventId, a separator string, then the event tag; the extra value is the
        // download url and the event label is the business id.
        String cacheId = BuilderHelper.newBuilder(eventId).append(Strings.get("", "")).append(params.getEventTag()).toString();
        String url = params.getExtraValue();
        String id = params.getEventLabel();
        //异步请求缓存数据
        ThreadUtils.execute(new NamedRunnable(Strings.get("", "")) {
            @Override
            public void run() {
                // Runs on the background task and reports no result to anyone.
                getOrFetchAd(cacheId, url, id);
            }
        }, 10);
    }

    /**
     * 获取数据：先查本地缓存，有则复用，无则下载缓存
     *
     * @param cacheId 缓存唯一标识
     * @param url     资源下载地址
     * @param id      业务ID
     */
    private void getOrFetchAd(String cacheId, String url, String id) {
        CacheEntry entry = getCachedAd(cacheId, id);
        // On a hit the entry is only re-saved with a new timestamp, with no network access.
        if (entry != null && !TextUtils.isEmpty(entry.getHtml())) {
            saveAd(entry);
        } else {
            // A null callback means download failures and non-JSON bodies are dropped without
            // notice.
            downloadAndCache(url, cacheId, id, null);
        }
    }

    private void downloadAndCache(String url, final String cacheId, final String id, final AdRequestCallback callback) {
        // All three values must be non-empty; otherwise error 1 is reported and no request is
        // made.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cacheId) || TextUtils.isEmpty(id)) {
            if (callback != null) {
                callback.onError(1, Strings.get("", ""), Strings.get("", ""));
            }
            return;
        }
        UrlRequest request = ImageLoaderManager.getInstance().getImageLoader().newUrlRequest();

        request.setUrl(url);
        // The request is asynchronous, so the callback runs later from the listener, not from this
        // call.
        request.enqueue(new DownloadListener2() {
            @Override
            public void onResponse(AbstractCacheLoader call, HttpResponse response) {
                // A null response produces no callback at all.
                if (response == null) return;
                if (response.isSuccessful()) {
                    String text = response.getBody();
                    // The raw body is stored whether or not it parses as JSON, together with both
                    // ids, the url and the current time.
                    CacheEntry entry = new CacheEntry().setId(cacheId).setZoneId(id).setTemplateUrl(url).setHtml(text).setTime(System.currentTimeMillis());
                    EntryCache.getInstance().save(entry);
                    // Trimming right after the save counts the new entry toward the limit; because
                    // its timestamp is the newest it is the last candidate for removal.
                    trimOverflow();
                    if (callback != null) {
                        try {
                            JSONObject json = new JSONObject(text);
                            callback.onSuccess(json, Strings.get("", ""));
                        } catch (JSONException e) {
                            callback.onError(2, PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), text), Strings.get("", ""));
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(3, Strings.get("", "") + response.getCode() + Strings.get("", "") + response.getMessage(), Strings.get("", ""));
                    }
                }
            }

            @Override
            public void onFailure(AbstractCacheLoader call, IOException e) {
                if (callback != null) {
                    callback.onError(3, Strings.get("", "") + e.getMessage(), Strings.get("", ""));
                }
            }
        });
    }

    /**
     * 清理缓存：条数超过上限时删除最早的条目，使剩余条数降到上限的75%
     */
    private void trimOverflow() {
        // A limit of zero or below falls back to 100.
        int limit = AppContext.getSettings().getCacheLimit();
        if (limit <= 0) {
            limit = 100; //未配置或配置非法时使用默认100
        }
        List<CacheEntry> all = EntryCache.getInstance().loadAll();
        // Nothing is removed while the entry count is at or below the limit; the limit and the
        // current size are only logged.
        if (all == null || all.isEmpty() || limit >= all.size()) {
            int logSize = 0;
            if (all != null) {
                logSize = all.size();
            }
            Logger2.debug(Strings.get("", ""), Strings.get("", "") + limit + Strings.get("", "") + logSize);
            return;
        }
        // Trims down to 75% of the limit, with the float result truncated: limit 100 and 120
        // entries gives 120 - 75.0 = 45 removed, leaving 75; limit 10 and 11 entries gives 11 -
        // 7.5 = 3.5, truncated to 3, leaving 8.
        int removeCount = (int) (all.size() - limit * 0.75f);
        if (removeCount <= 0) return;

        //按更新时间排序，删除最早的条目
        TreeMap<Long, CacheEntry> treeMap = new TreeMap<>();
        for (CacheEntry entry : all) {
            treeMap.put(entry.getTime(), entry);
        }
        int i = 0;
        Set<String> ids = new HashSet<>();
        Set<Map.Entry<Long, CacheEntry>> entrys = treeMap.entrySet();
        for (Map.Entry<Long, CacheEntry> entry : entrys) {
            // The loop visits every entry but collects ids only for the first removeCount of them.
            if (entry == null || i >= removeCount) continue;
            i++;
            CacheEntry ce = entry.getValue();
            if (ce == null) continue;
            ids.add(ce.getId());
        }
        // Deletion goes by cache id.
        deleteAds(ids);
    }

    /**
     * 根据缓存标识和业务ID获取缓存的数据
     *
     * @param cacheId 缓存唯一标识
     * @param id      业务ID
     * @return 返回从缓存中获取到的实体对象，参数为空时返回null
     */
    public CacheEntry getCachedAd(String cacheId, String id) {
        // Empty ids return null without querying the store.
        if (TextUtils.isEmpty(cacheId) || TextUtils.isEmpty(id)) return null;
        return EntryCache.getInstance().queryEntry(cacheId, id);
    }

    /**
     * Unlike the hit path in requestAd, this saves synchronously on the current thread;
     * getOrFetchAd already runs on a background task.
     */
    private void saveAd(final CacheEntry entry) {
        entry.setTime(System.currentTimeMillis());
        EntryCache.getInstance().save(entry);
    }

    public void deleteAds(Set<String> ids) {
        // Any Throwable from deletion is logged and swallowed, so a failed trim in the download
        // listener does not stop the callback that follows it.
        try {
            EntryCache.getInstance().deleteByKeys(ids);
        } catch (Throwable e) {
            Logger2.debug(Strings.get("", ""), e.getMessage());
        }
    }

    /**
     * Double-checked locking: only the first call, or calls that race with it, take the class
     * lock.
     */
    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }
}
