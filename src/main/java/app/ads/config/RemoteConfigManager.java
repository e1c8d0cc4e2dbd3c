package app.ads.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function0;

import strings.StringDecoder;

// The app's remote settings, read from the remote config client.
public final class RemoteConfigManager {
    public static final Companion Companion = new Companion();
    public static final RemoteConfigManager instance = new RemoteConfigManager();

    // set by the Application: the defaults' key and resource, and the task run once values arrive
    public String defaults;
    public int defaultsResId;
    public Function0 listener;

    // key of the share of native ad revenue that is reported, in percent
    public final String key = StringDecoder.decode("", "");

    public final void fetchRemoteConfig(boolean consent) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(task -> {
            if (listener != null) {
                listener.invoke();
            }
        });
    }

    public final String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public final String getRemoteString(String key) {
        return getString(key);
    }

    public static final class Companion {
    }
}
