// Stand-in for FirebaseRemoteConfig.getInstance() (Firebase Remote Config is not served): one
// client for the application.
package app.remote.access;

import app.remote.RemoteConfigClient;

import ad.appopen.AdRequestThrottle;

public final class RemoteConfigAccess {
    private static RemoteConfigClient client;

    public static synchronized RemoteConfigClient getClient() {
        if (client == null) {
            client = new RemoteConfigClient(AdRequestThrottle.application);
        }
        return client;
    }
}
