// Stand-in for the ad SDK's short-named class and display helper (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import android.content.Context;

public class h {
    /** Whether the named class can be loaded in this app. */
    public static boolean d(String className, Context context) {
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /** The display's size in pixels. */
    public static android.graphics.Point Z(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new android.graphics.Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** Whether the platform's security provider needs no update: not known, so it is updated once. */
    public static boolean LV() {
        return false;
    }

    /** Whether animated vector drawables can be used (Android 7 and later). */
    public static boolean LQ() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }
}
