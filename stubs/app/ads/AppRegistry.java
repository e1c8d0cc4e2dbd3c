// Stand-in for FirebaseApp (the Firebase app and its component registry; Crashlytics is not
// served): holds the application context and the components the app reads.
package app.ads;

import android.content.Context;

import java.util.HashMap;

public final class AppRegistry {
    private static AppRegistry instance;

    public final Context context;
    private final HashMap<Class<?>, Object> components = new HashMap<>();

    private AppRegistry(Context context) {
        this.context = context;
        components.put(ComponentHolder.class, new ComponentHolder(this));
    }

    public static synchronized AppRegistry initialize(Context context) {
        if (instance == null) {
            instance = new AppRegistry(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }

    public void ensureActive() {
    }
}
