// Stand-in for the AnyThink SDK's app settings manager (the SDK is not served): one per process,
// keeping the settings of each app id; no settings are fetched, so each app's settings are empty.
package com.anythink.core.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SettingsManager {
    private static SettingsManager instance;

    private final Map<String, AppSettings> settingsByAppId = new HashMap<>();

    public static synchronized SettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public synchronized AppSettings b(String appId) {
        AppSettings settings = settingsByAppId.get(appId);
        if (settings == null) {
            settings = new AppSettings();
            settingsByAppId.put(appId, settings);
        }
        return settings;
    }
}
