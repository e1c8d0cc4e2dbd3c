// Stand-in for the TradPlus ad SDK's entry point (not served): records the app id and the debug
// switch; it loads nothing.
package com.tradplus.ads.open;

import android.content.Context;

public final class TradPlusSdk {
    private static boolean debugMode;
    private static String appId;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void initSdk(Context context, String appId) {
        TradPlusSdk.appId = appId;
    }
}
