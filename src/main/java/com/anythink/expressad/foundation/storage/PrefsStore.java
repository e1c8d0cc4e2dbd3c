/*
 * Wraps one named SharedPreferences file that is reached through the context stored in AppContext.
 * Each accessor first fetches that context and bails out with a fallback when it is absent: null,
 * 0, the caller's default, or no write at all. Otherwise it opens the preferences on first use and
 * caches them in the prefs field, which later calls reuse. Writes go through Editor.apply. Most
 * methods catch and print exceptions; getAllKeys and remove let them propagate.
 */
package com.anythink.expressad.foundation.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.anythink.expressad.foundation.runtime.AppContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class PrefsStore {
    private static volatile PrefsStore instance;
    /**
     * Null until the first accessor runs while AppContext holds a context. Because the field is
     * public, any assignment to it changes what every later read and write uses.
     */
    public SharedPreferences prefs;
    public static String defaultValue;

    static {
        defaultValue = StringDecoder.decode("", "");
        defaultValue = "";
    }

    public static PrefsStore getInstance() {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore();
                }
            }
        }
        return instance;
    }

    /**
     * The caller's default is returned in three cases: no context, a missing key, or an exception.
     * For example, getIntOrDefault("k", 5) before any context is set returns 5.
     */
    private int getIntOrDefault(String key, int defaultValue) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return defaultValue;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public final String getString(String key) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                // No context yields null, while a missing key yields "", so a caller can tell the
                // two cases apart.
                return null;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            // If the key holds a non-String value, SharedPreferences throws ClassCastException,
            // which is caught below and turned into null.
            return prefs.getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a boxed 0L for no context, a missing key or a type mismatch, so the result is never
     * null.
     */
    private Long getLongValue(String key) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return 0L;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            return prefs.getLong(key, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private int getIntValue(String key) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return 0;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            return prefs.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike the other readers, this has no try block, so exceptions reach the caller.
     */
    private List<String> getAllKeys() {
        List<String> keys = new ArrayList<>();
        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            // Returns null rather than an empty list, so null means no context and an empty list
            // means an empty file.
            return null;
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        }

        Map<String, ?> all = prefs.getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    public final void putString(String key, String value) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // getString right after sees the new value.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putInt(String key, int value) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                // With no context, the write is silently dropped and nothing reports it.
                return;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putLong(String key, long value) {
        try {
            Context context = AppContext.getInstance().getContext();
            if (context == null) {
                return;
            }
            if (prefs == null) {
                prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void remove(String key) {
        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            return;
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        }
        // Removing a key that does not exist changes nothing. Exceptions from edit or apply are
        // not caught here.
        prefs.edit().remove(key).apply();
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private PrefsStore() {
    }

}
