/*
 * Wraps one integer-defaulted SharedPreferences entry with the same type-based read and write as
 * LongPref, but every instance shares one static preferences handle opened lazily through
 * PrefsSupplier. Because the store is shared, clearing it, as GatedTask.checkLimits does, returns
 * every PrefValue to its default at once.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import kotlin.Lazy;

public final class PrefValue<T> {
    public final String key;
    public final T defaultValue;

    static {
        StringDecoder.decode("", "");
    }

    public PrefValue(String key, Integer defaultValue) {
        this.key = key;
        this.defaultValue = (T) defaultValue;
    }

    /**
     * With an Integer default, a missing or cleared key reads back as that default: a default of 0
     * gives 0. A key holding another type makes getInt throw ClassCastException.
     */
    public final Object getValue() {
        String key = this.key;
        T defaultValue = this.defaultValue;
        // Reading the static Lazy is what first opens the store, so RuntimeContext.application
        // must be set before the first get or set on any instance.
        SharedPreferences prefs = (SharedPreferences) PrefValue.prefs.getValue();

        Object result;
        if (defaultValue instanceof Integer) {
            result = prefs.getInt(key, ((Number) defaultValue).intValue());
        } else if (defaultValue instanceof Float) {
            result = prefs.getFloat(key, ((Number) defaultValue).floatValue());
        } else if (defaultValue instanceof Long) {
            result = prefs.getLong(key, ((Number) defaultValue).longValue());
        } else if (defaultValue instanceof Boolean) {
            result = prefs.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof String) {
            result = prefs.getString(key, (String) defaultValue);
        } else {
            // Defaults that are not one of the five handled types yield an empty string without
            // reading the store.
            result = "";
        }
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Stores through putInt for a non-null Integer and commits with apply, which writes to disk in
     * the background; a null value writes an empty string.
     */
    public final void setValue(Integer value) {
        String key = this.key;
        SharedPreferences.Editor editor = ((SharedPreferences) PrefValue.prefs.getValue()).edit();

        ((value instanceof Integer)
                ? editor.putInt(key, value.intValue())
                : ((Object) value instanceof Float)
                ? editor.putFloat(key, value.floatValue())
                : ((Object) value instanceof Long)
                ? editor.putLong(key, value.longValue())
                : ((Object) value instanceof Boolean)
                ? editor.putBoolean(key, ((Boolean) (Object) value).booleanValue())
                : ((Object) value instanceof String)
                ? editor.putString(key, (String) (Object) value)
                : editor.putString(key, ""))
                .apply();
    }

    public static final Companion Companion = new Companion();
    /**
     * LazyKt.lazy defers PrefsSupplier until first use, so loading this class needs no context.
     */
    public static final Lazy prefs = LazyKt.lazy(PrefsSupplier.instance);

    public static final class Companion {
    }
}
