package app.ads.config;

import app.remote.access.RemoteConfigAccess;

import strings.StringDecoder;

// The app's remote settings, read from the remote config client.
public final class RemoteConfigManager {
    public static final RemoteConfigManager instance = new RemoteConfigManager();

    // key of the share of native ad revenue that is reported, in percent
    public final String key = StringDecoder.decode("", "");

    public final String getString(String key) {
        return RemoteConfigAccess.getClient().getString(key);
    }
}
