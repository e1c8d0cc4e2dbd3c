package app.ads.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote settings, read from Firebase remote config.
 */
public final class RemoteConfigManager {
    public static final RemoteConfigManager instance = new RemoteConfigManager();

    public final void fetchRemoteConfig(boolean consent) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public final String getRemoteString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
