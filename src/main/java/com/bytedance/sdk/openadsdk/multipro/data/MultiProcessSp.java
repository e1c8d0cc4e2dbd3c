/*
 * Static facade for reading and writing named key-value preference stores, choosing on every call
 * between a cross-process path through MultiProcessPrefs and a local path. Each public method
 * first checks that AppContext holds a context, and without one it does nothing or returns the
 * caller's default. A null or empty store name is replaced by one fixed decoded name before either
 * path sees it. Local writes go through putValue, which resolves the final store from both name
 * and key and then writes through either CachedPreferences or plain SharedPreferences. Local reads
 * go to MultiProcessPrefs read helpers, and local removes and clears go to PrefsStore.
 */
package com.bytedance.sdk.openadsdk.multipro.data;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.CachedPreferences;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;

import strings.Strings;

public class MultiProcessSp {
    /**
     * Every public method calls this before touching any store, so nothing is read or written
     * until AppContext has been given a context.
     */
    private static boolean isContextMissing() {
        if (AppContext.getContext() == null) {
            return true;
        }
        return false;
    }

    /**
     * All callers passing a null or empty name share the one fixed decoded store name; a non-empty
     * name passes through unchanged.
     */
    private static String getNonEmptyName(String name) {
        return TextUtils.isEmpty(name) ? Strings.decode("", "") : name;
    }

    /**
     * put boolean
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param value sharedPreference value
     */
    public static void putBoolean(String sharedPreferencesName, String key, Boolean value) {
        if (isContextMissing()) {
            return;
        }

        // useMultiProcess is asked on every call rather than cached, so each write follows its
        // current answer.
        if (MultiProcessUtils.useMultiProcess()) {
            MultiProcessPrefs.putBoolean(getNonEmptyName(sharedPreferencesName), key, value);
        } else {
            // Passing the value boxed lets the single generic putValue serve all four put methods.
            putValue(getNonEmptyName(sharedPreferencesName), key, value);
        }
    }

    /**
     * put String
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param value sharedPreference value
     */
    public static void putString(String sharedPreferencesName, String key, String value) {
        if (isContextMissing()) {
            return;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            MultiProcessPrefs.putString(getNonEmptyName(sharedPreferencesName), key, value);
        } else {
            putValue(getNonEmptyName(sharedPreferencesName), key, value);
        }
    }

    /**
     * put int
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param value sharedPreference value
     */
    public static void putInt(String sharedPreferencesName, String key, Integer value) {
        if (isContextMissing()) {
            return;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            MultiProcessPrefs.putInteger(getNonEmptyName(sharedPreferencesName), key, value);
        } else {
            putValue(getNonEmptyName(sharedPreferencesName), key, value);
        }
    }

    /**
     * put long
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param value sharedPreference value
     */
    public static void putLong(String sharedPreferencesName, String key, Long value) {
        if (isContextMissing()) {
            return;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            MultiProcessPrefs.putLong(getNonEmptyName(sharedPreferencesName), key, value);
        } else {
            putValue(getNonEmptyName(sharedPreferencesName), key, value);
        }
    }

    /**
     * get String value
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param defValue default value
     */
    public static String getString(String sharedPreferencesName, String key, String defValue) {
        // Reads made before the context is set return defValue unchanged instead of reaching any
        // store.
        if (isContextMissing()) {
            return defValue;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            return MultiProcessPrefs.getString(getNonEmptyName(sharedPreferencesName), key, defValue);
        } else {
            // The local read hands the context to a MultiProcessPrefs read helper explicitly,
            // while the cross-process getter takes no context.
            return MultiProcessPrefs.readString(AppContext.getContext(), getNonEmptyName(sharedPreferencesName), key, defValue);
        }
    }

    /**
     * get int value
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param defValue default value
     */
    public static int getInt(String sharedPreferencesName, String key, int defValue) {
        if (isContextMissing()) {
            return defValue;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            return MultiProcessPrefs.getInt(getNonEmptyName(sharedPreferencesName), key, defValue);
        } else {
            return MultiProcessPrefs.readInt(AppContext.getContext(), getNonEmptyName(sharedPreferencesName), key, defValue);
        }
    }

    /**
     * get boolean value
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param defValue default value
     */
    public static boolean getBoolean(String sharedPreferencesName, String key, boolean defValue) {
        if (isContextMissing()) {
            return defValue;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            return MultiProcessPrefs.getBoolean(getNonEmptyName(sharedPreferencesName), key, defValue);
        } else {
            return MultiProcessPrefs.readBoolean(AppContext.getContext(), getNonEmptyName(sharedPreferencesName), key, defValue);
        }
    }

    /**
     * get long value
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     * @param defValue default value
     */
    public static long getLong(String sharedPreferencesName, String key, long defValue) {
        if (isContextMissing()) {
            return defValue;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            return MultiProcessPrefs.getLong(getNonEmptyName(sharedPreferencesName), key, defValue);
        } else {
            return MultiProcessPrefs.readLong(AppContext.getContext(), getNonEmptyName(sharedPreferencesName), key, defValue);
        }
    }

    /**
     * remove key value
     *
     * @param sharedPreferencesName sharedPreferences Name
     * @param key sharedPreferences key
     */
    public static void remove(String sharedPreferencesName, String key) {
        if (isContextMissing()) {
            return;
        }
        // Only remove wraps its work in a try that discards any Throwable, so a failed removal is
        // silent and the caller cannot tell whether the key is gone.
        try {
            if (MultiProcessUtils.useMultiProcess()) {
                MultiProcessPrefs.removeValue(getNonEmptyName(sharedPreferencesName), key);
            } else {
                PrefsStore.removeValue(AppContext.getContext(), getNonEmptyName(sharedPreferencesName), key);
            }
        } catch (Throwable e) {
        }

    }

    /**
     * clear all value of Name
     *
     * @param sharedPreferencesName sharedPreferences Name
     */
    public static void clear(String sharedPreferencesName) {
        if (isContextMissing()) {
            return;
        }

        if (MultiProcessUtils.useMultiProcess()) {
            MultiProcessPrefs.clearValues(getNonEmptyName(sharedPreferencesName));
        } else {
            PrefsStore.clearPrefs(AppContext.getContext(), getNonEmptyName(sharedPreferencesName));
        }
    }

    /**
     * resolveStore receives the key as well as the name, so the store actually written can depend
     * on the key. AdSdkConfig then decides, per resolved store, between the CachedPreferences
     * pending editor and a plain SharedPreferences editor. Both branches finish with apply, so the
     * write is queued rather than committed before this returns.
     */
    private static <T> void putValue(String sharedPreferencesName, String key, T value) {
        final String sn = MultiProcessPrefs.resolveStore(sharedPreferencesName, key);
        if (AdSdkConfig.useCachedPreferences(sn)) {
            // The resolved name goes through getNonEmptyName again, so an empty result from
            // resolveStore still maps to the fixed default name.
            CachedPreferences.PendingEditor editor = CachedPreferences.getInstance(AppContext.getContext(), getNonEmptyName(sn)).edit();
            PrefsStore.putToComponentEditor(editor, key, value);
            editor.apply();
        } else {
            final SharedPreferences sharedPreferences = PrefsStore.getPreferences(AppContext.getContext(), getNonEmptyName(sn));
            // When PrefsStore yields no SharedPreferences the value is dropped without notice; the
            // cached store is not tried as a fallback.
            if (sharedPreferences == null) {
                return;
            }
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            PrefsStore.putToEditor(editor, key, value);
            editor.apply();
        }
    }
}
