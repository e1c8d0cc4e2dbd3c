// Stand-in for the ad SDK's static logger (AppLovin SDK, not served): writes to android.util.Log.
package com.applovin.impl.sdk;

import android.util.Log;

public class Logger {
    public static boolean isLoggingEnabled() {
        return true;
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
