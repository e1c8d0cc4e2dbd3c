/*
 * Stores cache entry records in SQLite with a per-type in-memory map in front. Reads check the map
 * for types 0 and 1, fall back to a query and remember what they find; save updates the map at
 * once and inserts on a single background thread, remove deletes on the caller's thread and
 * clearType deletes in the background. One process-wide instance is created lazily from the first
 * context passed in.
 */
package com.bykv.vk.openvk.component.video.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.executor.NamedThreadFactory;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class CacheDatabase {

    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built object.
     */
    private static volatile CacheDatabase instance;

    /**
     * 按类型划分的 key -> entry 内存缓存
     */
    private final SparseArray<Map<String, CacheEntry>> cacheByType = new SparseArray<>(2);
    private final CacheDbHelper helper;
    /**
     * Core size 0, maximum 1 and an unbounded queue give at most one worker, which exits after 60
     * idle seconds, so queued writes run one at a time in submission order.
     */
    private final Executor executor = new ThreadPoolExecutor(
            0,
            1,
            60,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<Runnable>(),
            new NamedThreadFactory(5, StringDecoder.decode("", "")));
    /**
     * Compiled once and reused for every insert, touched only by the executor's single thread.
     */
    private volatile SQLiteStatement insertStatement;

    private CacheDatabase(Context context) {
        // The application context keeps the singleton from holding on to the caller's context.
        helper = new CacheDbHelper(context.getApplicationContext());
        // Only types 0 and 1 get memory maps; any other type goes straight to the database.
        cacheByType.put(0, new ConcurrentHashMap<String, CacheEntry>());
        cacheByType.put(1, new ConcurrentHashMap<String, CacheEntry>());
    }

    /**
     * Returns empty for count <= 0; otherwise one leading fragment plus count - 1 copies of a
     * second, so count 3 yields the first followed by two of the second.
     */
    private String placeholders(int count) {
        if (count <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(count << 1);
        sb.append(StringDecoder.decode("", ""));
        for (int i = 1; i < count; i++) {
            sb.append(StringDecoder.decode("", ""));
        }
        return sb.toString();
    }

    /**
     * Later calls ignore their context argument.
     */
    public static CacheDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * A null or empty key returns null, and a memory hit skips the query; any query failure also
     * returns null, so an error looks like a missing record.
     */
    public CacheEntry load(String key, int type) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, CacheEntry> entryMap = cacheByType.get(type);
        CacheEntry entry = entryMap == null ? null : entryMap.get(key);
        if (entry != null) {
            return entry;
        }
        try {
            SQLiteDatabase database = helper.getReadableDatabase();
            Cursor cursor = database.query(StringDecoder.decode("", ""),
                    null,
                    StringDecoder.decode("", ""),
                    new String[]{key, String.valueOf(type)},
                    null,
                    null,
                    null,
                    StringDecoder.decode("", ""));
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Only the first row is read.
                    boolean moveToFirst = cursor.moveToNext();
                    if (moveToFirst) {
                        String rKey = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String rPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        int rSize = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        String rExtra = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                        entry = new CacheEntry(rKey, rPath, rSize, type, rExtra);
                    }
                }
                cursor.close();
            }
            // Only found entries are cached, so a missing key queries the database again next
            // time.
            if (entry != null && entryMap != null) {
                entryMap.put(key, entry);
            }
            return entry;
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    public void save(final CacheEntry entry) {
        if (entry == null) {
            return;
        }
        Map<String, CacheEntry> entryMap = cacheByType.get(entry.type);
        if (entryMap != null) {
            // The map is updated before the insert is queued, so a following load returns the
            // entry even before the row is written.
            entryMap.put(entry.key, entry);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (insertStatement == null) {
                        insertStatement = helper.getWritableDatabase()
                                .compileStatement(StringDecoder.decode("", ""));
                    } else {
                        // Clears the previous insert's values before rebinding.
                        insertStatement.clearBindings();
                    }
                    insertStatement.bindString(1, entry.key);
                    insertStatement.bindString(2, entry.path);
                    insertStatement.bindLong(3, entry.size);
                    insertStatement.bindLong(4, entry.type);
                    // bindString throws on null, so a null path or extra leaves the row unwritten
                    // while the memory map still holds the entry.
                    insertStatement.bindString(5, entry.extra);
                    insertStatement.executeInsert();
                } catch (Throwable e) {
                    // ignore
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, unlike save and clearType.
     */
    public void remove(Collection<String> keys, int type) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        // Holds every key followed by the type, e.g. keys a and b with type 0 give [a, b, "0"].
        String[] args = new String[keys.size() + 1];
        int index = -1;
        Map<String, CacheEntry> entryMap = cacheByType.get(type);
        for (String key : keys) {
            if (entryMap != null) {
                entryMap.remove(key);
            }
            args[++index] = key;
        }
        args[++index] = String.valueOf(type);
        try {
            SQLiteDatabase database = helper.getWritableDatabase();
            database.delete(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") +
                            placeholders(args.length) +
                            StringDecoder.decode("", "") +
                            StringDecoder.decode("", "") +
                            StringDecoder.decode("", ""),
                    args);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * The map is cleared immediately; the delete is queued behind pending saves, so rows saved
     * earlier for this type are deleted too.
     */
    public void clearType(final int type) {
        Map<String, CacheEntry> entryMap = cacheByType.get(type);
        if (entryMap != null) {
            entryMap.clear();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    helper.getWritableDatabase().delete(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            new String[]{String.valueOf(type)});
                } catch (Throwable e) {
                    // ignore
                }
            }
        });
    }
}
