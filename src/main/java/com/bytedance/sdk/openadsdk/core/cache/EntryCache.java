/*
 * Keeps entries, each with an id, zone, html, template URL and time, in an in-memory LruCache in
 * front of a table reached through ProviderProxy. loadAll fills memory from every row. queryEntry
 * serves a memory hit only when the zone also matches, and otherwise queries the provider by id
 * and zone. save upserts a row and then memory, and deleteByKeys clears both. The singleton's lock
 * guards the LruCache in all of these, and each id that enters memory is also recorded in
 * cachedIds.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.adexpress.cache.AdTemplateCache;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.aidl.CursorWrapper;
import com.bytedance.sdk.openadsdk.multipro.provider.ProviderProxy;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EntryCache {
	
	/**
	 * Capacity of the LruCache, read once when the singleton's field is initialised; changing it
	 * later does not resize an existing cache.
	 */
	public static int cacheSize = 20;
	
	/**
	 * volatile so the double-checked read in getInstance sees a fully built instance.
	 */
	private static volatile EntryCache instance;
	
    /**
     * Guards every read and write of entries; cachedIds relies on its own synchronized wrapper
     * instead.
     */
    private final Object lock = new Object();
    
    // Every entry counts as one, so the cache holds at most cacheSize entries.
    private final LruCache<String, CacheEntry> entries = new LruCache<String, CacheEntry>(cacheSize) {
        @Override
        protected int sizeOf(String key, CacheEntry archive) {
            return 1;
        }
    };
    
    private final Set<String> cachedIds = Collections.synchronizedSet(new HashSet<String>());
    
    private EntryCache() {}
    
    public static EntryCache getInstance() {
    	// The unlocked check skips the monitor once the instance exists, and the locked recheck
    	// stops two racing threads from each building one.
    	if (instance == null) {
            synchronized (AdTemplateCache.class) {
                if (instance == null) {
                    instance = new EntryCache();
                }
            }
        }
        return instance;
    }
    
    /**
     * Returns one string joined from fourteen decoded fragments; this method only builds it and
     * runs nothing.
     */
    public static String createTableSql() {
        return StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "");
    }
    
    /**
     * Reads every provider row into a new list and also puts each one into memory. With more rows
     * than cacheSize, the list keeps all of them while memory keeps only the most recently put.
     */
    public List<CacheEntry> loadAll() {
        final List<CacheEntry> list = new ArrayList<CacheEntry>();

        final CursorWrapper cursor = new CursorWrapper(ProviderProxy.query(AppContext.getContext(),
                StringDecoder.decode("", ""), null, null, null, null, null,
                null));

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Indexes are looked up again for each row. If any of the five columns is
                    // missing, continue jumps to moveToNext, so only that row is skipped.
                    final int idCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                    final int zoneCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                    final int htmlCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                    final int templateUrlCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                    final int timeCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                    if (idCol == -1 || zoneCol == -1 || htmlCol == -1 || timeCol == -1||templateUrlCol==-1) {
                        continue;
                    }
                    final String id = cursor.getString(idCol);
                    final String zone = cursor.getString(zoneCol);
                    final String html = cursor.getString(htmlCol);
                    final String templateUrl = cursor.getString(templateUrlCol);
                    final Long time = cursor.getLong(timeCol);
                    final CacheEntry entry = new CacheEntry().setId(id).setZoneId(zone).setHtml(html).setTemplateUrl(templateUrl).setTime(time);
                    list.add(entry);
                    synchronized (this.lock) {
                        this.entries.put(id, entry);
                    }
                    this.cachedIds.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // A failure is logged and the rows read so far are still returned.
            Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * Looks in memory first and falls back to the provider, filtered by both id and zoneId; an
     * empty id yields null without any lookup.
     */
    public CacheEntry queryEntry(final String id,String zoneId) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        CacheEntry entry;
        synchronized (this.lock) {
            entry = this.entries.get(id);
        }
        if (entry != null) {
            // TextUtils.equals treats two nulls as equal, so a null zoneId matches an entry with a
            // null zone.
            if(TextUtils.equals(zoneId,entry.getZoneId())){
                return entry;
            }
            else{
                // A memory hit with a different zone returns null without asking the provider.
                removeFromCache(zoneId);
                return null;
            }
        }

            final CursorWrapper cursor = new CursorWrapper(ProviderProxy.query(AppContext.getContext(),
                    StringDecoder.decode("", ""), null,
                    StringDecoder.decode("", ""), new String[]{id,zoneId}, null, null,
                    null));

            try {
                if (cursor.moveToFirst()) {
                    entry = null;
                    do {
                        final int idCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        final int zoneCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        final int htmlCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        final int templateUrlCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        final int timeCol = cursor.getColumnIndex(StringDecoder.decode("", ""));
                        // A missing column aborts the lookup with null; finally still closes the
                        // cursor.
                        if (idCol == -1 || zoneCol == -1 || htmlCol == -1 || timeCol == -1||templateUrlCol==-1) {
                            return null;
                        }
                        final String name = cursor.getString(idCol);
                        final String zoneId1 = cursor.getString(zoneCol);
                        final String html = cursor.getString(htmlCol);
                        final String templateUrl = cursor.getString(templateUrlCol);
                        final Long time = cursor.getLong(timeCol);
                        entry = new CacheEntry().setId(name).setZoneId(zoneId1).setTemplateUrl(templateUrl).setHtml(html).setTime(time);
                        synchronized (this.lock) {
                            this.entries.put(name, entry);
                        }
                        this.cachedIds.add(name);
                    } while (cursor.moveToNext());
                    // Every matched row is put into memory, but only the last one read is
                    // returned.
                    return entry;
                }
            } catch (Throwable e) {
                Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
            } finally {
                cursor.close();
            }
            return null;
    }

    /**
     * Upserts by checking for an existing row with the same id, then puts the entry into memory; a
     * null entry or an empty id is ignored. Example: saving id A twice inserts on the first call
     * and updates on the second.
     */
    public void save(final CacheEntry entry) {
        if (entry == null) {
            return;
        }

        if (TextUtils.isEmpty(entry.getId())) {
            return;
        }

        // The existence check reads AdSdk's database directly, while the write below goes through
        // ProviderProxy.
        Cursor cursor = AdSdk.getInstance().getDatabase().query(StringDecoder.decode("", ""), null,
                StringDecoder.decode("", ""), new String[]{entry.getId()}, null, null, null);
        boolean isExist = false;
        if (cursor != null && cursor.getCount() > 0) {
            isExist = true;
        }
        if (cursor != null) {
            try {
                cursor.close();
            }catch (Throwable th){}
        }

        final ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), entry.getId());
        values.put(StringDecoder.decode("", ""), entry.getZoneId());
        values.put(StringDecoder.decode("", ""), entry.getHtml());
        values.put(StringDecoder.decode("", ""), entry.getTime());
        values.put(StringDecoder.decode("", ""), entry.getTemplateUrl());


        if (isExist) {
            ProviderProxy.update(AppContext.getContext(), StringDecoder.decode("", ""), values,
                    StringDecoder.decode("", ""), new String[]{entry.getId()});
        } else {
            ProviderProxy.insert(AppContext.getContext(), StringDecoder.decode("", ""), values);
        }

        // Memory is updated after either provider branch, replacing any older entry under this id.
        synchronized (this.lock) {
            this.entries.put(entry.getId(), entry);
        }
        this.cachedIds.add(entry.getId());
    }

    /**
     * Null or empty sets do nothing; each key is removed from memory before its row is deleted
     * through the provider.
     */
    public void deleteByKeys(Set<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        String[] list = keys.toArray(new String[keys.size()]);
        if (list.length > 0) {
            for (String key : list) {
                removeFromCache(key);
                ProviderProxy.delete(AppContext.getContext(), StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), new String[]{key});
            }
        }
    }

    /**
     * Skips empty ids and an empty cache; removing an absent id leaves the cache unchanged.
     */
    private void removeFromCache(String id) {
        if (TextUtils.isEmpty(id)){
            return;
        }
        int cacheSize = this.entries.size();
        if (cacheSize <= 0) {
            return;
        }
        synchronized (this.lock) {
            this.entries.remove(id);
        }
    }

}
