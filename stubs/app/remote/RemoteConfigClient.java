// Stand-in for Firebase Remote Config's client internals (not served), under the names the
// Application calls: the defaults put in go to the FirebaseRemoteConfig stand-in, which answers reads.
package app.remote;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Iterator;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class RemoteConfigClient {
    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Store defaultsStore = new Store();
    public FirebaseRemoteConfigSettings settings;

    public RemoteConfigClient(Context context) {
        this.context = context;
    }

    /** The defaults store: the last snapshot put in. */
    public static final class Store {
        public volatile ConfigContainer snapshot;

        public final Task<ConfigContainer> put(ConfigContainer snapshot) {
            this.snapshot = snapshot;
            HashMap<String, Object> defaults = new HashMap<>();
            for (Iterator<String> keys = snapshot.values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                defaults.put(key, snapshot.values.opt(key));
            }
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
            return Tasks.forResult(snapshot);
        }
    }
}
