// Stand-in for the ad SDK's settings and network layer (not published): the settings log helper with its level.
package com.bytedance.sdk.component.download.log;

import com.bytedance.sdk.component.utils.Logger;

public class BaseRequest {
    public enum LogLevel { DEBUG, INFO, WARN }

    private static volatile LogLevel level = LogLevel.INFO;

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
        Logger.setDebug(logLevel == LogLevel.DEBUG);
    }

    public static void log(String tag, Object... parts) {
        if (level == LogLevel.DEBUG) {
            Logger.debug(tag, parts);
        }
    }

    public static void info(String tag, Object... parts) {
        if (level != LogLevel.WARN) {
            Logger.debug(tag, parts);
        }
    }

    public static void record(String tag, Object... parts) {
        info(tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        Logger.warn(tag, parts);
    }
}
