package app.ads.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import strings.StringDecoder;

// The app's remote settings, read from the remote config store.
public final class RemoteConfigManager {
    public static final RemoteConfigManager instance = new RemoteConfigManager();

    // key of the share of native ad revenue that is reported, in percent
    public final String key = StringDecoder.decode("", "");

    public final void fetchRemoteConfig(boolean consent) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public final String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }
}
