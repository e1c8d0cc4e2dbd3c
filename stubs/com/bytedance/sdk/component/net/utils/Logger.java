// Stand-in for the ad SDK's settings and network layer (not published): the network log helper; writes through the SDK's Logger.
package com.bytedance.sdk.component.net.utils;

public class Logger {
    public static void debug(String tag, Object... parts) {
        com.bytedance.sdk.component.utils.Logger.debug(tag, parts);
    }

    public static void log(String tag, Object... parts) {
        com.bytedance.sdk.component.utils.Logger.debug(tag, parts);
    }

    public static void warn(String tag, Object... parts) {
        com.bytedance.sdk.component.utils.Logger.warn(tag, parts);
    }
}
