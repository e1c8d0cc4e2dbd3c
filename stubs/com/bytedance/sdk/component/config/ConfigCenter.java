// Stand-in for the ad SDK's settings layer (not published): the same registry under the name the fetcher uses.
package com.bytedance.sdk.component.config;

import android.content.Context;

public class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public ConfigRegistry.Settings getSdkConfig(int id) {
        return ConfigRegistry.getInstance().getSettings(id);
    }

    public ConfigFetcher getFetcher(int id, Context context) {
        return ConfigRegistry.getInstance().getFetcher(id, context);
    }
}
