/*
 * Provides the local storage used when values are kept in one process. Every key first passes
 * through MultiProcessPrefs.resolveStore, which may send it to a dedicated file, and then
 * AdSdkConfig picks either a CachedPreferences instance or a plain SharedPreferences file for the
 * resolved name. A soft-referenced in-memory map, keyed by normalized file name and then by key,
 * holds recently written or read values. putValue uses that map to skip writes that would not
 * change anything, and getValue uses it to avoid reading the store again.
 */
package com.bytedance.sdk.openadsdk.multipro.data;

import strings.Strings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.CachedPreferences;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static strings.Strings.decode;

class PrefsStore {

    // In-memory copy of values, grouped by preference file name
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> memoryCache;

    @Nullable
    public static SharedPreferences getPreferences(Context context, String name) {
        // A null context yields null, which the readers in MultiProcessPrefs turn into their
        // default value and the writers here turn into a no-op.
        if (context == null) {
            return null;
        }
        try {
            // An empty or null name is replaced by a fixed default file name, so those callers all
            // share one file.
            return context.getSharedPreferences(normalizeName(name), Context.MODE_PRIVATE);
        } catch (Throwable e) {
            Logger2.d(decode("", ""),
                    decode("", ""),
                    e.getMessage());
            // Any failure to open the file is logged and reported as null instead of being thrown.
            return null;
        }
    }

    /**
     * Only the inner map for that file is emptied; the outer entry stays so that later putCached
     * calls reuse it.
     */
    private static void clearMemory(String name) {
        if (memoryCache != null && memoryCache.get() != null) {
            Map<String, Object> cache = memoryCache.get().get(normalizeName(name));
            if (cache != null) {
                cache.clear();
            }
        }
    }

    /**
     * Reads the raw SharedPreferences file under the given name, without resolveStore or the
     * CachedPreferences path.
     */
    public static Map<String, ?> getAll(Context context, String name) {
        SharedPreferences prefs = getPreferences(context, name);
        if (prefs == null) {
            return null;
        }
        return prefs.getAll();
    }

    private static String normalizeName(String name) {
        return TextUtils.isEmpty(name) ? decode("", "") : name;
    }

    /**
     * Returns null both for a missing key and for a key cached with a null value, so callers
     * cannot tell the two apart.
     */
    private static Object getCached(String name, String key) {
        if (memoryCache != null) {
            ConcurrentHashMap<String, Map<String, Object>> map = memoryCache.get();
            if (map != null) {
                Map<String, Object> fileCache = map.get(normalizeName(name));
                if (fileCache != null) {
                    return fileCache.get(key);
                }
            }
        }
        return null;
    }

    // Reads a stored value by its type name; null if the key is absent or the type unknown
    private static Object readDefault(Context context, String name, String key, String type) {
        // The contains check comes first so that an absent key gives null rather than the type's
        // default; for example, a missing boolean key returns null instead of false.
        String normalized = normalizeName(name);
        if (!contains(context, normalized, key)) {
            return null;
        }
        Object result = null;
        if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readString(context, normalized, key, null);
        } else if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readBoolean(context, normalized, key, false);
        } else if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readInt(context, normalized, key, 0);
        } else if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readLong(context, normalized, key, 0L);
        } else if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readFloat(context, normalized, key, 0F);
        } else if (type.equalsIgnoreCase(decode("", ""))) {
            result = MultiProcessPrefs.readString(context, normalized, key, null);
        }
        // A type string that matches none of the branches leaves result null.
        return result;
    }

    private static void putCached(String name, String key, Object value) {
        // The map is created lazily, and created again whenever the soft reference has been
        // collected, which discards every earlier cached value.
        if (memoryCache == null || memoryCache.get() == null) {
            ConcurrentHashMap<String, Map<String, Object>> map = new ConcurrentHashMap<>();
            memoryCache = new SoftReference<>(map);
        }

        String normalized = normalizeName(name);
        ConcurrentHashMap<String, Map<String, Object>> map = memoryCache.get();
        if (map.get(normalized) == null) {
            map.put(normalized, new HashMap<String, Object>());
        }
        map.get(normalized).put(key, value);
    }

    /**
     * The value must not be null, because value.equals would throw; the MultiProcessPrefs callers
     * catch that. For example, storing Integer 5 under "k" twice writes once, and the second call
     * finds an equal value cached and returns early.
     */
    public synchronized static <T> void putValue(Context context, String name, String key, T value) {
        final String targetName = MultiProcessPrefs.resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            CachedPreferences componentPrefs = CachedPreferences.getInstance(context, targetName);
            if (value.equals(getCached(targetName, key))) {
                return;
            }
            CachedPreferences.PendingEditor editor = componentPrefs.edit();
            putToComponentEditor(editor, key, value);
            editor.apply();
            // The cache is updated only after apply, so it reflects what has been handed to the
            // editor.
            putCached(targetName, key, value);
        } else {
            SharedPreferences prefs = getPreferences(context, targetName);
            if (prefs == null) {
                return;
            }
            // In this branch the null-preferences check runs before the cache comparison, so a
            // missing file never touches the cache.
            if (value.equals(getCached(targetName, key))) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            putToEditor(editor, key, value);
            editor.apply();
            putCached(targetName, key, value);
        }
    }

    /**
     * Removes the key from the resolved store and then from its cached file map; any exception is
     * swallowed.
     */
    public static void removeValue(Context context, String name, String key) {
        try {
            final String targetName = MultiProcessPrefs.resolveStore(name, key);
            if (AdSdkConfig.useCachedPreferences(targetName)) {
                CachedPreferences componentPrefs = CachedPreferences.getInstance(context, targetName);
                componentPrefs.edit().stageRemove(key).apply();
            } else {
                SharedPreferences prefs = getPreferences(context, targetName);
                if (prefs == null) {
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(key);
                editor.apply();
            }
            if (memoryCache != null && memoryCache.get() != null) {
                String normalized = normalizeName(targetName);
                Map<String, Object> fileCache = memoryCache.get().get(normalized);
                if (fileCache != null && fileCache.size() != 0) {
                    fileCache.remove(key);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Uses the given name directly, without resolveStore, so keys redirected to the dedicated file
     * are not cleared by this call.
     */
    public static void clearPrefs(Context context, String name) {
        if (AdSdkConfig.useCachedPreferences(name)) {
            CachedPreferences componentPrefs = CachedPreferences.getInstance(context, name);
            componentPrefs.edit().stageClear().apply();
            clearMemory(name);
        } else {
            SharedPreferences prefs = getPreferences(context, name);
            if (prefs == null) {
                return;
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
            clearMemory(name);
        }
    }

    /**
     * The checks are independent ifs, and a value of any other type, such as Double, is ignored
     * while the caller still applies the unchanged editor.
     */
    public static <T> void putToEditor(SharedPreferences.Editor editor, String key, T value) {
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }

        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }

        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }

        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
    }

    /**
     * Mirrors putToEditor for the staged editor, with the same five types and the same silent skip
     * for anything else.
     */
    public static <T> void putToComponentEditor(CachedPreferences.PendingEditor editor, String key, T value) {
        if (value instanceof Integer) {
            editor.stageInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.stageLong(key, (Long) value);
        }
        if (value instanceof Float) {
            editor.stageFloat(key, (Float) value);
        }
        if (value instanceof Boolean) {
            editor.stageBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.stageString(key, (String) value);
        }
    }

    /**
     * The cache is keyed by the resolved name, while readDefault takes the caller's name and
     * resolves it itself. A missing key caches null and comes back as the string "null" through
     * String.valueOf; because getCached reports a cached null as a miss, the store is read again
     * on every call.
     */
    public static String getValue(Context context, String name, String key, String type) {
        final String targetName = MultiProcessPrefs.resolveStore(name, key);
        Object value;
        value = getCached(targetName, key);
        if (value == null) {
            value = readDefault(context, name, key, type);
            putCached(targetName, key, value);
        }
        return String.valueOf(value);
    }

    public static boolean contains(Context context, String name, String key) {
        final String targetName = MultiProcessPrefs.resolveStore(name, key);
        // This makes the same choice between CachedPreferences and SharedPreferences as putValue,
        // so it checks the same place a write would have gone.
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            CachedPreferences componentPrefs = CachedPreferences.getInstance(context, targetName);
            return componentPrefs.contains(key);
        }
        SharedPreferences prefs = getPreferences(context, targetName);
        return prefs != null && prefs.contains(key);
    }
}
