/*
 * Wraps one SharedPreferences entry whose stored type is picked from the runtime type of its
 * default value, read through getValue and written through setValue. Each instance opens its
 * preferences lazily through DefaultPrefsSupplier, so the application context has to be set only
 * before the first read or write, not at construction.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class LongPref<T> {
    public final String key;
    public final T defaultValue;
    /**
     * Each instance holds its own Lazy, so the supplier runs at most once per LongPref;
     * LazyKt.lazy uses synchronized initialization by default.
     */
    public final Lazy prefs;

    public LongPref(String key, Long defaultValue) {
        this.key = key;
        this.defaultValue = (T) defaultValue;
        this.prefs = LazyKt.lazy(DefaultPrefsSupplier.instance);
    }

    /**
     * Picks the typed getter by testing the default's class in the order Integer, Float, Long,
     * Boolean, String; with a Long default of 0, a missing key reads back as 0L. A key stored
     * under a different type makes the SharedPreferences getter throw ClassCastException.
     */
    public final Object getValue() {
        String key = this.key;
        T defaultValue = this.defaultValue;
        SharedPreferences prefs = (SharedPreferences) this.prefs.getValue();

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
            // A default of any other type never touches the store and yields an empty string.
            result = "";
        }
        // getString can return null when null was stored, and this guard fails there instead of
        // handing null back.
        Intrinsics.checkNotNull(result);
        return result;
    }

    /**
     * Chooses the editor call from the value's runtime type and commits with apply, which updates
     * the in-memory copy at once and writes to disk in the background; a null value passes none of
     * the instanceof tests and stores an empty string.
     */
    public final void setValue(Long value) {
        String key = this.key;
        SharedPreferences.Editor editor = ((SharedPreferences) this.prefs.getValue()).edit();

        (((Object) value instanceof Integer)
                ? editor.putInt(key, value.intValue())
                : ((Object) value instanceof Float)
                ? editor.putFloat(key, value.floatValue())
                : (value instanceof Long)
                ? editor.putLong(key, value.longValue())
                : ((Object) value instanceof Boolean)
                ? editor.putBoolean(key, ((Boolean) (Object) value).booleanValue())
                : ((Object) value instanceof String)
                ? editor.putString(key, (String) (Object) value)
                : editor.putString(key, ""))
                .apply();
    }
}
