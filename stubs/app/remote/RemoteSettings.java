// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings; not served).
package app.remote;

public final class RemoteSettings {
    public final long minFetchInterval;

    public RemoteSettings(Builder builder) {
        this.minFetchInterval = builder.minFetchInterval;
    }

    public static final class Builder {
        public long minFetchInterval = 43200L;
    }
}
