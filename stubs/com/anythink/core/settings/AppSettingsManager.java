// Stand-in for the AnyThink SDK's app setting store (the SDK is not served): one setting an app id,
// made with the defaults, since the SDK's setting server can't be had.
package com.anythink.core.settings;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSettingsManager {
    private static final AppSettingsManager instance = new AppSettingsManager();
    private final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    public static AppSettingsManager getInstance(Context context) {
        return instance;
    }

    public AppSettings getSettings(String appId) {
        return settings.computeIfAbsent(String.valueOf(appId), id -> new AppSettings());
    }
}
