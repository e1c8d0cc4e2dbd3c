// Stand-in for the ad SDK's static logger (AppLovin SDK, not served): writes to android.util.Log. It is the
// short-named logger x_2 under its readable name; Logger2 is it under the name the other copies use.
package com.applovin.impl.sdk;

import android.util.Log;

public class Logger extends x_2 {
    public static boolean isLoggingEnabled() {
        return true;
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
