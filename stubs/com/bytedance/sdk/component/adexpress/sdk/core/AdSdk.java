// Stand-in for the ad SDK's dynamic-layout renderer (not published): the renderer's hooks into its host; by default the main thread's handler.
package com.bytedance.sdk.component.adexpress.sdk.core;

import android.os.Handler;
import android.os.Looper;

public class AdSdk {
    public interface Config {
        Handler getHandler();
    }

    private static final AdSdk INSTANCE = new AdSdk();
    private volatile Config config;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        if (config == null) {
            final Handler main = new Handler(Looper.getMainLooper());
            config = () -> main;
        }
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
