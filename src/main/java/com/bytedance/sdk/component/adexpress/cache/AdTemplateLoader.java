/*
 * Decides how incoming template records reach AdTemplateCache and keeps the number of stored
 * templates bounded. saveTemplate resolves the scope and hands the record to a fixed thread pool.
 * There the synchronized insertTemplate either stores the given content, or downloads JSON from
 * the record's url when md5 or data is missing and no entry exists yet. Every store is followed by
 * trimCache, which deletes the oldest entries once the count passes the limit from settings.
 * Afterwards CacheController is asked to refresh unless ResourceCache is ready and the version is
 * not newer.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.adexpress.model.CacheEntry;
import com.bytedance.sdk.component.adexpress.model.CacheRecord;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 缓存/本地存储
 */

public class AdTemplateLoader {
    private static volatile AdTemplateLoader instance;
    private AtomicBoolean trimRunning = new AtomicBoolean(false);

    private AdTemplateLoader() {
    }

    /**
     * Static bridge that lets the anonymous pool task call the private synchronized insertTemplate
     * on this loader.
     */
    public static void insertTemplateFor(AdTemplateLoader loader, String templateId, String url, String data, String md5, String version, String scope) {
        loader.insertTemplate(templateId, url, data, md5, version, scope);
    }

    /**
     * Builds a request from the settings and waits for the response. It returns the parsed body
     * only for a successful response with a non-null body; missing settings, a null response or a
     * body that is not valid JSON all give null.
     */
    private JSONObject fetchJson(String url) {
        if (AdSdk.getInstance().getSettings() == null) {
            return null;
        }
        UrlRequest request = AdSdk.getInstance().getSettings().newUrlRequest();
        request.setUrl(url);
        HttpResponse httpResponse = request.execute();
        if (httpResponse != null) {
            try {
                if (httpResponse.isSuccessful() && httpResponse.getBody() != null) {
                    return new JSONObject(httpResponse.getBody());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * An empty key returns null before the database is touched; otherwise the result is
     * queryColumn's, which is also null when nothing matches.
     */
    public Set<String> getCachedKeys(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return AdTemplateCache.getInstance().queryColumn(key);
    }

    /**
     * Same double-checked locking as AdTemplateCache.getInstance.
     */
    public static AdTemplateLoader getInstance() {
        AdTemplateLoader loader;
        if (instance == null) {
            synchronized (AdTemplateLoader.class) {
                if (instance == null) {
                    instance = new AdTemplateLoader();
                }
                loader = instance;
            }
            return loader;
        }
        return instance;
    }

    /**
     * A limit of zero or below from settings falls back to 100. Only when more rows exist than the
     * limit are the oldest, by creation time, deleted until about 75% of the limit is left.
     */
    private void trimCache() {
        if (AdSdk.getInstance().getSettings() == null) {
            return;
        }
        int maxCount = AdSdk.getInstance().getSettings().getMaxTemplateCount();
        if (maxCount <= 0) {
            maxCount = 100;
        }
        List<CacheEntry> queryAll = AdTemplateCache.getInstance().queryAll();
        if (queryAll != null && !queryAll.isEmpty() && maxCount < queryAll.size()) {
            // 按创建时间从旧到新删除，直到剩余数量约为上限的 75%
            TreeMap<Long, CacheEntry> treeMap = new TreeMap<>();
            for (CacheEntry entry : queryAll) {
                treeMap.put(entry.getCreateTime(), entry);
            }
            HashSet<String> hashSet = new HashSet<>();
            int removed = 0;
            // Number to delete: with a limit of 100 and 130 rows, (int)(130 - 75.0) = 55, leaving
            // 75.
            int size = (int) (queryAll.size() - (maxCount * 0.75f));
            for (Map.Entry<Long, CacheEntry> mapEntry : treeMap.entrySet()) {
                if (mapEntry != null && removed < size) {
                    removed++;
                    mapEntry.getKey().longValue();
                    CacheEntry value = mapEntry.getValue();
                    if (value != null) {
                        hashSet.add(value.getTemplateId());
                    }
                }
            }
            // Goes through the wrapper below, so a failure while deleting is logged and does not
            // reach the pool task.
            deleteTemplates(hashSet);
            this.trimRunning.set(false);
            return;
        }
        // Reached when no trim was needed; it logs the limit and the current row count.
        Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + maxCount + StringDecoder.decode("", "") + (queryAll != null ? queryAll.size() : 0));
    }

    public CacheEntry getTemplate(String templateId) {
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }
        return AdTemplateCache.getInstance().getTemplate(templateId);
    }

    /**
     * A null record or an empty template id is only logged. Otherwise the insert runs on a pool
     * thread, so the caller never waits for database or network work.
     */
    public void saveTemplate(CacheRecord cacheRecord, String scope) {
        if (cacheRecord == null) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        String templateId = cacheRecord.templateId;
        String url = cacheRecord.url;
        String data = cacheRecord.data;
        String md5 = cacheRecord.md5;
        String version = cacheRecord.version;
        String defaultScope = AdSdk.getInstance().getSettings() != null ? AdSdk.getInstance().getSettings().getDefaultScope() : "";
        // An empty scope argument takes the settings default, or "" when settings are absent.
        final String finalScope = TextUtils.isEmpty(scope) ? defaultScope : scope;
        if (TextUtils.isEmpty(templateId)) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    AdTemplateLoader.insertTemplateFor(AdTemplateLoader.this, templateId, url, data, md5, version, finalScope);
                }
            }, 10);
        }
    }

    private void storeTemplate(String scope, String templateId, String data, String url, String md5, String version) {
        CacheEntry entry = new CacheEntry().setScope(scope).setTemplateId(templateId).setData(data).setUrl(url).setMd5(md5).setVersion(version).setCreateTime(Long.valueOf(System.currentTimeMillis()));
        AdTemplateCache.getInstance().saveTemplate(entry);
        trimCache();
    }

    /**
     * Synchronized so pool tasks process one record at a time. An existing entry is overwritten,
     * with a fresh creation time, only when both md5 and data are present; otherwise the method
     * returns without any refresh check. A new id with md5 or data missing is fetched from its
     * url, and a complete new record is stored directly.
     */
    private synchronized void insertTemplate(String templateId, String url, String data, String md5, String version, String scope) {
        // This lookup also loads the row into the memory map on a database hit.
        if (getTemplate(templateId) != null) {
            if (TextUtils.isEmpty(md5) || TextUtils.isEmpty(data)) {
                return;
            }
            storeTemplate(scope, templateId, data, url, md5, version);
        } else if (TextUtils.isEmpty(md5)) {
            // 内容不完整时从 url 拉取
            fetchAndStore(url, scope, templateId);
        } else if (TextUtils.isEmpty(data)) {
            fetchAndStore(url, scope, templateId);
        } else {
            storeTemplate(scope, templateId, data, url, md5, version);
        }
        // Uses the record's own version, so after a fetch the refresh may be requested here as
        // well as inside fetchAndStore.
        boolean isNewerVersion = TemplateInfoCache.isNewerVersion(version);
        if (ResourceCache.isReady() && !isNewerVersion) {
            return;
        }
        CacheController.getInstance().refreshCache(true);
    }

    /**
     * An empty url or a failed fetch stores nothing. A fetched entry is saved only when data,
     * version and md5 are all non-empty, and the refresh is requested only when the fetched
     * version is newer.
     */
    private void fetchAndStore(String url, String scope, String templateId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject fetchJson = fetchJson(url);
        if (fetchJson == null) {
            return;
        }
        // optString yields "" for a missing key, so an absent field fails the emptiness check
        // below instead of throwing.
        String fetchedData = fetchJson.optString(StringDecoder.decode("", ""));
        String fetchedVersion = fetchJson.optString(StringDecoder.decode("", ""));
        String fetchedMd5 = fetchJson.optString(StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(fetchedData) || TextUtils.isEmpty(fetchedVersion) || TextUtils.isEmpty(fetchedMd5)) {
            return;
        }
        CacheEntry entry = new CacheEntry()
                .setScope(scope)
                .setTemplateId(templateId)
                .setData(fetchedData)
                .setUrl(url)
                .setMd5(fetchedMd5)
                .setVersion(fetchedVersion)
                .setCreateTime(Long.valueOf(System.currentTimeMillis()));
        AdTemplateCache.getInstance().saveTemplate(entry);
        trimCache();
        if (!TemplateInfoCache.isNewerVersion(fetchedVersion)) {
            return;
        }
        entry.setVersion(fetchedVersion);
        CacheController.getInstance().refreshCache(true);
    }

    /**
     * Any Throwable from the cache layer is logged at debug level and swallowed, so trimming never
     * fails its caller.
     */
    public void deleteTemplates(Set<String> set) {
        try {
            AdTemplateCache.getInstance().deleteTemplates(set);
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode("", ""), th.getMessage());
        }
    }
}
