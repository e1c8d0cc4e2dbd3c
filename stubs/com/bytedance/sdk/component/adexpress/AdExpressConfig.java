// Stand-in for the ad SDK's dynamic-layout renderer (not published): the renderer's settings, given by its host.
package com.bytedance.sdk.component.adexpress;

import android.content.Context;

public class AdExpressConfig {
    private static Context context;
    private static boolean debug;
    private static boolean compatMode;
    private static int propsMode;
    private static boolean bugFixEnabled;
    private static boolean mutableContext;

    public static void init(Context appContext, boolean isDebug) {
        context = appContext == null ? null : appContext.getApplicationContext();
        debug = isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isCompatMode() {
        return compatMode;
    }

    public static int getPropsMode() {
        return propsMode;
    }

    public static boolean isBugFixEnabled() {
        return bugFixEnabled;
    }

    public static boolean useMutableContext() {
        return mutableContext;
    }
}
