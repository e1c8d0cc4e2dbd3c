// Stand-in for Crashlytics' DataCollectionArbiter (not served): whether crash data may be
// collected, kept in the app's preferences, with a task that completes once it may.
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConsentStore {
    public final AppRegistry app;
    public final SharedPreferences prefs;
    public final Object lock = new Object();
    public boolean flag;
    public Boolean enabledValue;
    public boolean taskCompleted;
    public TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();

    public ConsentStore(AppRegistry app) {
        this.app = app;
        this.prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        this.enabledValue = prefs.contains("firebase_crashlytics_collection_enabled")
                ? prefs.getBoolean("firebase_crashlytics_collection_enabled", true) : null;
    }

    public Boolean readBoolean(Context context) {
        return Boolean.TRUE;
    }

    public synchronized boolean isEnabled() {
        return enabledValue != null ? enabledValue : true;
    }
}
