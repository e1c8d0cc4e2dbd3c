/*
 * Stores ad template entries in a database and keeps a copy in an in-memory LRU map keyed by
 * template id. Reads look in memory first. On a miss they query the database and put each row they
 * read back into memory. Writes update or insert the row and then replace the memory copy. Deletes
 * remove from memory before deleting from the database. One lazily created instance holds the LRU
 * map, a synchronized set of seen ids and a lock object that every get, put and remove on the map
 * goes through. Each method that touches the database fetches it from AdSdk on every call, and
 * returns null or does nothing when it is absent.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.adexpress.model.CacheEntry;
import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存/本地存储
 * 广告模板缓存
 */

public class AdTemplateCache {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AdTemplateCache instance;
    /**
     * Read only in the constructor, so a value passed to setMaxCacheSize after the first
     * getInstance call has no effect on the existing map.
     */
    public static int maxCacheSize;
    private LruCache<String, CacheEntry> cache;
    private Set<String> cachedKeys;
    private final Object lock = new Object();

    private AdTemplateCache() {
        this.cache = new LruCache<String, CacheEntry>(maxCacheSize) {
            @Override
            protected int sizeOf(String key, CacheEntry value) {
                // Every entry weighs 1, so capacity is a count of entries: with the default of 20,
                // the 21st distinct put evicts the least recently used id.
                return 1;
            }
        };
        // Synchronized because ids are added to it outside the lock, from whichever thread loads
        // or saves.
        cachedKeys = Collections.synchronizedSet(new HashSet<>());
    }

    static {
        maxCacheSize = 20;
    }

    public static void setMaxCacheSize(int size) {
        maxCacheSize = size;
    }

    /**
     * Only clears the memory copy; an empty key or an empty map makes it return early without
     * taking the lock.
     */
    private void removeFromCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        LruCache<String, CacheEntry> lruCache = this.cache;
        if (lruCache == null || lruCache.size() <= 0) {
            return;
        }
        synchronized (lock) {
            this.cache.remove(key);
        }
    }

    /**
     * Collects one column from each database row that matches the key into a set, so repeated
     * values collapse to one. It returns null, not an empty set, when no row matches, when the
     * cursor is null or when reading throws.
     */
    public Set<String> queryColumn(String key) {
        if (TextUtils.isEmpty(key) || AdSdk.getInstance().getDatabase() == null) {
            return null;
        }
        HashSet<String> hashSet = new HashSet<>();
        Cursor cursor = AdSdk.getInstance().getDatabase().query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), new String[]{key}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        hashSet.add(cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", ""))));
                    } while (cursor.moveToNext());
                    return hashSet;
                }
            } catch (Exception e) {
                StringDecoder.decode("", "");
                return null;
            } finally {
                // Runs on every exit path, including the early return of the filled set, so the
                // cursor is always released.
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both constructing.
     */
    public static AdTemplateCache getInstance() {
        AdTemplateCache adTemplateCache;
        if (instance == null) {
            synchronized (AdTemplateCache.class) {
                if (instance == null) {
                    instance = new AdTemplateCache();
                }
                adTemplateCache = instance;
            }
            return adTemplateCache;
        }
        return instance;
    }

    /**
     * Joins decoded fragments in a fixed order into one string; it uses no instance state and
     * needs no database.
     */
    public static String buildCreateSql() {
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
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "");
    }

    /**
     * A memory hit returns at once without touching the database. On a miss, every matching row is
     * turned into an entry and cached, and the entry built from the last row is returned. No rows,
     * a null cursor or any Throwable gives null, and a Throwable is logged as well.
     */
    public CacheEntry getTemplate(String templateId) {
        if (TextUtils.isEmpty(templateId) || AdSdk.getInstance().getDatabase() == null) {
            return null;
        }
        synchronized (lock) {
            CacheEntry cached = this.cache.get(String.valueOf(templateId));
            if (cached != null) {
                return cached;
            }
        }
        Cursor cursor = AdSdk.getInstance().getDatabase().query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), new String[]{templateId}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    CacheEntry entry = null;
                    do {
                        String scope = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String data = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String md5 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String version = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        Long createTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", ""))));
                        entry = new CacheEntry().setScope(scope).setTemplateId(id).setData(data).setUrl(url).setMd5(md5).setVersion(version).setCreateTime(createTime);
                        synchronized (lock) {
                            // Keyed by the id read from the row rather than the argument, so
                            // memory holds exactly what the database returned.
                            this.cache.put(id, entry);
                        }
                        this.cachedKeys.add(id);
                    } while (cursor.moveToNext());
                    return entry;
                }
                return null;
            } catch (Throwable th) {
                Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), th);
                return null;
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Reads every row and also warms the memory map. Because the map is bounded, loading 30 rows
     * with capacity 20 leaves only the last 20 read in memory. If reading fails partway, the rows
     * read so far are still returned rather than null.
     */
    public List<CacheEntry> queryAll() {
        if (AdSdk.getInstance().getDatabase() == null) {
            return null;
        }
        ArrayList<CacheEntry> arrayList = new ArrayList<>();
        Cursor cursor = AdSdk.getInstance().getDatabase().query(StringDecoder.decode("", ""), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String scope = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String id = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String data = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String url = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String md5 = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    String version = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                    Long createTime = Long.valueOf(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", ""))));
                    arrayList.add(new CacheEntry().setScope(scope).setTemplateId(id).setData(data).setUrl(url).setMd5(md5).setVersion(version).setCreateTime(createTime));
                    synchronized (lock) {
                        // Caches the same object just added to the list, so the caller's list and
                        // the memory map share instances.
                        this.cache.put(id, arrayList.get(arrayList.size() - 1));
                    }
                    this.cachedKeys.add(id);
                }
            } catch (Throwable th) {
                Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), th);
            } finally {
                cursor.close();
            }
        }
        return arrayList;
    }

    /**
     * Upsert: a null entry or an empty template id is ignored. Otherwise a lookup decides between
     * update and insert, and the memory copy is replaced afterwards.
     */
    public void saveTemplate(CacheEntry entry) {
        if (entry == null || AdSdk.getInstance().getDatabase() == null) {
            return;
        }
        if (TextUtils.isEmpty(entry.getTemplateId())) {
            return;
        }
        boolean exists = false;
        Cursor cursor = AdSdk.getInstance().getDatabase().query(StringDecoder.decode("", ""), null, StringDecoder.decode("", ""), new String[]{entry.getTemplateId()}, null, null, null);
        // Any matching row at all counts as existing, so the update then rewrites every row the
        // selection matches.
        if (cursor != null && cursor.getCount() > 0) {
            exists = true;
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Throwable ignored) {
            }
        }
        // The same seven fields feed both update and insert, so either path leaves the row holding
        // exactly this entry's values.
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), entry.getScope());
        contentValues.put(StringDecoder.decode("", ""), entry.getTemplateId());
        contentValues.put(StringDecoder.decode("", ""), entry.getData());
        contentValues.put(StringDecoder.decode("", ""), entry.getUrl());
        contentValues.put(StringDecoder.decode("", ""), entry.getMd5());
        contentValues.put(StringDecoder.decode("", ""), entry.getVersion());
        contentValues.put(StringDecoder.decode("", ""), entry.getCreateTime());
        if (exists) {
            AdSdk.getInstance().getDatabase().update(StringDecoder.decode("", ""), contentValues, StringDecoder.decode("", ""), new String[]{entry.getTemplateId()});
        } else {
            AdSdk.getInstance().getDatabase().insert(StringDecoder.decode("", ""), contentValues);
        }
        synchronized (lock) {
            // Stores the caller's object itself, so a later getTemplate for this id returns that
            // same instance until it is evicted.
            this.cache.put(entry.getTemplateId(), entry);
        }
        this.cachedKeys.add(entry.getTemplateId());
    }

    /**
     * A null or empty set, or no database, does nothing. Each key is first dropped from memory and
     * then deleted from the database, one key at a time in array order.
     */
    public void deleteTemplates(Set<String> set) {
        if (set == null || set.isEmpty() || AdSdk.getInstance().getDatabase() == null) {
            return;
        }
        String[] keys = set.toArray(new String[set.size()]);
        if (keys.length > 0) {
            int index = 0;
            while (true) {
                if (index >= keys.length) {
                    break;
                } else {
                    // Memory goes first so a read after the delete misses the map and finds no
                    // row, instead of serving a stale copy.
                    removeFromCache(keys[index]);
                    AdSdk.getInstance().getDatabase().delete(StringDecoder.decode("", ""), StringDecoder.decode("", ""), new String[]{keys[index]});
                    index++;
                }
            }
        }
    }
}
