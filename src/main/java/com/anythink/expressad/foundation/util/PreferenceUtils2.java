/*
 * Reads and writes single typed values in two SharedPreferences files, one named by
 * shareDataPrefsName and one by prefsName, both set from decoded strings when the class loads.
 * Each read or write picks the typed SharedPreferences call by comparing the value's simple class
 * name against a chain of decoded names, so the runtime class of the value or default decides the
 * stored type. The public getValue and putValue use the shareDataPrefsName file, while the private
 * DefaultValue methods and clearPrefs use the prefsName file. Writes go through apply, except
 * clearPrefs, which commits.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.anythink.expressad.foundation.runtime.AppContext;
import strings.StringDecoder;

public final class PreferenceUtils2 {
    public static final String defaultValue;
    /**
     * The static block below runs after this initializer and overwrites it, so lookups use the
     * decoded name, not this literal.
     */
    private static String shareDataPrefsName = "anythink_share_date";
    /**
     * Public and not final, so any code can reassign it; each prefsName method reads the field at
     * call time.
     */
    public static String prefsName = "";

    static {
        shareDataPrefsName = StringDecoder.decode("", "");
        defaultValue = StringDecoder.decode("", "");
        prefsName = StringDecoder.decode("", "");
    }

    private static void clearPrefs() {
        // Takes its context from AppContext rather than a parameter; commit writes synchronously
        // and its boolean result is dropped.
        SharedPreferences.Editor edit = AppContext.getInstance().getContext().getApplicationContext()
                .getSharedPreferences(prefsName, 0).edit();
        edit.clear();
        edit.commit();
    }

    public static Object getValue(Context context, String key, Object defaultObject) {
        // A null context skips storage entirely and hands back the caller's default.
        if (context == null) {
            return defaultObject;
        }
        // A null default yields an empty class name; the numeric and boolean branches unbox the
        // default, so the default must be non-null whenever one of them matches.
        String simpleName = defaultObject != null ? defaultObject.getClass().getSimpleName() : "";
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(shareDataPrefsName, 0);
        // Names are tested in order and the first equal one wins; a class matching none falls
        // through to return the default unread.
        if (StringDecoder.decode("", "").equals(simpleName)) {
            // If the key holds a value of another type, SharedPreferences throws
            // ClassCastException rather than returning the default.
            return sharedPreferences.getString(key, (String) defaultObject);
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultObject).intValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultObject).floatValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultObject).longValue()));
        }
        return defaultObject;
    }

    private static void putDefaultValue(Context context, String key, Object object) {
        // The object must be non-null, since its class name is read first; a class matching no
        // branch leaves the editor empty.
        String simpleName = object.getClass().getSimpleName();
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(prefsName, 0).edit();
        if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putString(key, (String) object);
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putInt(key, ((Integer) object).intValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putFloat(key, ((Float) object).floatValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putLong(key, ((Long) object).longValue());
        }
        // apply updates the in-memory map at once and writes to disk in the background.
        edit.apply();
    }

    private static Object getDefaultValue(Context context, String key, Object defaultObject) {
        String simpleName = defaultObject != null ? defaultObject.getClass().getSimpleName() : "";
        // Reads the prefsName file through the given context directly, not its application
        // context, and unlike getValue has no null-context guard.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultObject).intValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultObject).floatValue()));
        }
        if (StringDecoder.decode("", "").equals(simpleName)) {
            return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultObject).longValue()));
        }
        return defaultObject;
    }

    private static void removeDefaultValue(String key) {
        // Like clearPrefs, this relies on AppContext already holding a context.
        SharedPreferences.Editor edit = AppContext.getInstance().getContext().getApplicationContext()
                .getSharedPreferences(prefsName, 0).edit();
        edit.remove(key);
        edit.apply();
    }

    public static void putValue(Context context, String key, Object object) {
        // The class name is read before the context check, so a null object throws
        // NullPointerException even when the context is null.
        String simpleName = object.getClass().getSimpleName();
        if (context == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(shareDataPrefsName, 0).edit();
        if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putString(key, (String) object);
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putInt(key, ((Integer) object).intValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putFloat(key, ((Float) object).floatValue());
        } else if (StringDecoder.decode("", "").equals(simpleName)) {
            edit.putLong(key, ((Long) object).longValue());
        }
        edit.apply();
    }

    private static void removeValue(Context context, String key) {
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(shareDataPrefsName, 0).edit();
        edit.remove(key);
        edit.apply();
    }

    /**
     * All removals share one editor and one apply; an empty keys array applies no changes.
     */
    private static void removeValues(Context context, String... keys) {
        SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(shareDataPrefsName, 0).edit();
        for (String key : keys) {
            edit.remove(key);
        }
        edit.apply();
    }
}
