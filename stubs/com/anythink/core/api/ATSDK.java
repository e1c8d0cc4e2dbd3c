// Stand-in for AnyThink's ATSDK (the AnyThink SDK is not served): init keeps the app id and hands
// the application context to the SDK's context holder; nothing is fetched.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static String appId;
    public static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        com.anythink.core.common.b.p_2.a().context = context.getApplicationContext();
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void setDebuggerConfig(Context context, String deviceId, Object config) {
    }
}
