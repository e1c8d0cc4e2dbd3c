package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsManager;

import ig.h0_2;
import ig.l;
import ig.m_2;

import strings.Strings;

import xf.n_2;

public final class PrefValue<T> {
    public final String key;
    public final T defaultValue;

    public final n_2 prefs;

    public PrefValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;

        prefs = h0_2.g(SharedPrefsSupplier.INSTANCE);
    }

    public final Object get() {
        SharedPreferences sharedPreferences = (SharedPreferences) prefs.getValue();
        Object result;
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
            result = "";
        }

        l.c(result);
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
            editor.putString(key, "");
        }

        editor.apply();
    }

    public static final class SharedPrefsSupplier extends m_2 implements hg.a_2 {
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
