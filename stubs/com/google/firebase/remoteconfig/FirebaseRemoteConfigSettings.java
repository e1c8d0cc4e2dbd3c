// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings; not served).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public final long minFetchInterval;

    public FirebaseRemoteConfigSettings(Builder builder) {
        this.minFetchInterval = builder.minFetchInterval;
    }

    public static final class Builder {
        public long minFetchInterval = 43200L;
    }
}
