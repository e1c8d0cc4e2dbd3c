// Stand-in for Firebase remote config (com.google.firebase:firebase-config, not served), under the
// name some callers use: it reads the one client of app.remote (RemoteConfigAccess), which keeps the
// app's defaults; fetching from the Firebase servers is not rebuilt, so a fetch activates nothing.
package com.google.firebase.remoteconfig;

import app.remote.access.RemoteConfigAccess;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        return RemoteConfigAccess.getClient().getString(key);
    }

    public long getLong(String key) {
        return RemoteConfigAccess.getClient().getLong(key);
    }
}
