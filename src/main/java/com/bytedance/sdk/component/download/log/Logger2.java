/*
 * Gates verbose and debug log calls behind a static enable flag and a level threshold, then
 * forwards only the tag to Logger.warn.
 */
package com.bytedance.sdk.component.download.log;

import com.bytedance.sdk.component.utils.Logger;

import strings.StringDecoder;

public class Logger2 {
    private static boolean sEnabled = false;
    private static final int INFO = 4;
    private static final int DEBUG = 2;
    /**
     * Lower levels are more verbose. With the level at INFO (4), verboseLog passes its 4 <= 4
     * check but debugLog fails 4 <= 2 and emits nothing.
     */
    private static int logLevel = INFO;

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void verboseLog(final String tag, final String msg) {
        if (!sEnabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (logLevel <= INFO) {
            Logger.warn(tag);
        }
    }

    public static void log(final String msg) {
        debugLog(StringDecoder.decode("", ""), msg);
    }

    public static void debugLog(final String tag, final String msg) {
        if (!sEnabled) {
            return;
        }
        if (msg == null) {
            return;
        }
        if (logLevel <= DEBUG) {
            Logger.warn(tag);
        }
    }
}
