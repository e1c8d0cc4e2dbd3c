// Stand-in for the resource updater's logger: writes to logcat.
package com.bykv.vk.openvk.preload.geckox.logger;

import android.util.Log;

import java.util.Arrays;

public final class GeckoLogger {
    private GeckoLogger() {}

    public static void log(String tag, Object... messages) {
        Log.i(tag, Arrays.toString(messages));
    }

    public static void debug(String tag, Object... messages) {
        Log.d(tag, Arrays.toString(messages));
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
