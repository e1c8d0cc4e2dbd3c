// Stand-in for the ad SDK's public settings (AppLovin SDK, not served).
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppLovinSdkSettings {
    private boolean verboseLoggingEnabled;
    private boolean muted;
    private final Map<String, String> extraParameters = new HashMap<>();
    private final List<String> initializationAdUnitIds = new ArrayList<>();

    /** A setting the SDK's config sets; the settings store keeps the keys' defaults (as Sdk.put), so none is kept. */
    public <T> void a(com.applovin.impl.sdk.config.SettingKey<T> key, T value) {
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLoggingEnabled;
    }

    /** Whether videos start muted; the app does not set it. */
    public boolean isMuted() {
        return muted;
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    /** The ad units the app sets up at start (none unless it names some). */
    public List<String> getInitializationAdUnitIds() {
        return initializationAdUnitIds;
    }
}
