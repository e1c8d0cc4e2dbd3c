/*
 * Wraps one SharedPreferences entry, chosen by key, whose stored type follows the type of the
 * default value. SharedPrefsSupplier opens the preferences file in private mode from
 * AnalyticsManager's application, and does so lazily on the first get or set. get picks the typed
 * getter from the default value. set picks the typed putter from the value passed in and saves
 * with apply.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import strings.Strings;

public final class PrefValue<T> {
    public final String key;
    public final T defaultValue;

    public final Lazy prefs;

    public PrefValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;

        // Every instance shares the one supplier but gets its own Lazy, so the preferences lookup
        // runs once per PrefValue.
        prefs = LazyKt.lazy(SharedPrefsSupplier.INSTANCE);
    }

    public final Object get() {
        SharedPreferences sharedPreferences = (SharedPreferences) prefs.getValue();
        Object result;
        // The getter is chosen by defaultValue, not by what is stored. For example, a default of 0
        // reads with getInt, so a key that set wrote as a Long makes getInt throw
        // ClassCastException.
        if (defaultValue instanceof Integer) {
            result = (Integer) sharedPreferences.getInt(key,
                    (int) (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = (Float) sharedPreferences.getFloat(key,
                    (float) (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = (Long) sharedPreferences.getLong(key,
                    (long) (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            result = (Boolean) sharedPreferences.getBoolean(key,
                    (boolean) (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            result = sharedPreferences.getString(key, (String) defaultValue);
        } else {
            // Any other default type, including a null default, reads as an empty string whatever
            // is stored.
            result = "";
        }

        // This fails only if getString returned null, which happens when the String default is
        // null and the key is absent.
        Intrinsics.checkNotNull(result);
        return result;
    }

    public final void set(Object value) {
        SharedPreferences.Editor editor = ((SharedPreferences) prefs.getValue()).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            // Unsupported value types, including null, overwrite the key with an empty string
            // rather than removing it.
            editor.putString(key, "");
        }

        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the new value even though no write result is reported.
        editor.apply();
    }

    public static final class SharedPrefsSupplier extends Lambda implements Function0 {
        public static final SharedPrefsSupplier INSTANCE = new SharedPrefsSupplier();

        public SharedPrefsSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Context context = AnalyticsManager.getApplication();
            SharedPreferences sp =
                    context.getSharedPreferences(Strings.get("", ""), Context.MODE_PRIVATE);
            return sp;
        }
    }
}
