// Stand-in for Firebase Remote Config's client (FirebaseRemoteConfig; not served): keeps the
// defaults that the app puts in and answers reads from them; it fetches nothing.
package app.remote;

import android.content.Context;

import app.remote.store.ConfigSnapshot;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigClient {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Store defaultsStore = new Store();
    public RemoteSettings settings;

    public RemoteConfigClient(Context context) {
        this.context = context;
    }

    public final long getLong(String key) {
        ConfigSnapshot snapshot = defaultsStore.snapshot;
        if (snapshot == null) {
            return 0L;
        }
        try {
            return Long.parseLong(snapshot.values.optString(key, "0"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public final String getString(String key) {
        ConfigSnapshot snapshot = defaultsStore.snapshot;
        return snapshot != null ? snapshot.values.optString(key, "") : "";
    }

    /** The defaults store: the last snapshot put in. */
    public static final class Store {
        public volatile ConfigSnapshot snapshot;

        public final Task<ConfigSnapshot> put(ConfigSnapshot snapshot) {
            this.snapshot = snapshot;
            return Tasks.forResult(snapshot);
        }
    }
}
