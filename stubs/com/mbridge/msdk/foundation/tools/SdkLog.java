// Stand-in for the ad SDK's logger (Mintegral SDK, not served): writes to android.util.Log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class SdkLog {
    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
