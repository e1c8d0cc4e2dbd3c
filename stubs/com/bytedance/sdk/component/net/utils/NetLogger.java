// Stand-in for the ad SDK's network log helper (not published).
package com.bytedance.sdk.component.net.utils;

import com.bytedance.sdk.component.utils.Logger;

public class NetLogger {
    public static void log(String tag, String message) {
        Logger.debug(tag, message);
    }
}
