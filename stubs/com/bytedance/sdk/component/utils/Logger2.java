// Stand-in for the ad SDK's second log helper (not published): every level goes through Logger.
package com.bytedance.sdk.component.utils;

public class Logger2 {
    public static void c(Object... parts) { Logger.debug("", parts); }
    public static void d(Object... parts) { Logger.debug("", parts); }
    public static void debug(Object... parts) { Logger.debug("", parts); }
    public static void log(Object... parts) { Logger.debug("", parts); }
    public static void logDebug(Object... parts) { Logger.debug("", parts); }
    public static void logDetail(Object... parts) { Logger.debug("", parts); }
    public static void logMessage(Object... parts) { Logger.debug("", parts); }
    public static void logValues(Object... parts) { Logger.debug("", parts); }
    public static void info(Object... parts) { Logger.debug("", parts); }
    public static void logInfo(Object... parts) { Logger.debug("", parts); }
    public static void warn(Object... parts) { Logger.warn("", parts); }
    public static void logWarn(Object... parts) { Logger.warn("", parts); }
    public static void logWarning(Object... parts) { Logger.warn("", parts); }
    public static void e(Object... parts) { Logger.error("", parts); }
    public static void error(Object... parts) { Logger.error("", parts); }
    public static void logError(Object... parts) { Logger.error("", parts); }
    public static void logException(Object... parts) { Logger.error("", parts); }
    public static void logThrowable(Object... parts) { Logger.error("", parts); }
    public static boolean isDebug() { return Logger.isDebug(); }
}
