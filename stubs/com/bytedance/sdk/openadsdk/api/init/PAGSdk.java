// Stand-in for Pangle's PAGSdk (the Pangle SDK is not served): init keeps the application, so that
// the ad stand-ins can make their placeholder views, and the config; ads load only once it is initialized.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public class PAGSdk {
    public static Context context;
    public static PAGConfig config;

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGSdk.context = context.getApplicationContext();
        PAGSdk.config = config;
        callback.success();
    }

    public static boolean isInitSuccess() {
        return context != null;
    }
}
