package app.ads.config;

import app.remote.access.RemoteConfigAccess;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import strings.StringDecoder;

// The app's remote settings, read from the remote config client.
public final class RemoteConfigManager {
    public static final RemoteConfigManager instance = new RemoteConfigManager();

    // key of the share of native ad revenue that is reported, in percent
    public final String key = StringDecoder.decode("", "");

    public final void fetchRemoteConfig(boolean consent) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public final String getString(String key) {
        return RemoteConfigAccess.getClient().getString(key);
    }

    public final String getRemoteString(String key) {
        return getString(key);
    }
}
