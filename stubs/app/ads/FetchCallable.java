// Stand-in for Firebase Remote Config's settings task (not served): kind 1 applies the settings
// to the client.
package app.ads;

import app.remote.RemoteConfigClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public final class FetchCallable implements Callable<Void> {
    public final int kind;
    public final RemoteConfigClient client;
    public final FirebaseRemoteConfigSettings settings;

    public FetchCallable(int kind, RemoteConfigClient client, FirebaseRemoteConfigSettings settings) {
        this.kind = kind;
        this.client = client;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 1) {
            client.settings = settings;
        }
        return null;
    }
}
