// Stand-in for the ad SDK's log helper (not published): writes to android.util.Log when debugging is on.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {
    private static volatile boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    private static void write(int level, String tag, Object... parts) {
        if (!debug && level < Log.WARN) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        Throwable error = null;
        for (Object part : parts) {
            if (part instanceof Throwable) {
                error = (Throwable) part;
            } else {
                builder.append(part);
            }
        }
        Log.println(level, tag == null ? "" : tag, builder + (error == null ? "" : "\n" + Log.getStackTraceString(error)));
    }

    public static void verbose(String tag, Object... parts) {
        write(Log.VERBOSE, tag, parts);
    }

    public static void debug(String tag, Object... parts) {
        write(Log.DEBUG, tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        write(Log.WARN, tag, parts);
    }

    public static void error(String tag, Object... parts) {
        write(Log.ERROR, tag, parts);
    }

    public static void e(String tag, Object... parts) {
        write(Log.ERROR, tag, parts);
    }
}
