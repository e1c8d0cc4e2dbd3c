// Stand-in for the AnyThink SDK's shared preferences helper (the SDK is not served): strings kept
// in the named preferences file.
package com.anythink.core.common.util;

import android.content.Context;

public final class SharedPreferenceUtils {
    private SharedPreferenceUtils() {
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putString(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
