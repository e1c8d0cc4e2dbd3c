package tests;

import app.remote.access.RemoteConfigAccess;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** Remote config values for the tests, where the app reads them: the remote config client's defaults store. */
public final class RemoteConfigValues {
    private RemoteConfigValues() {
    }

    public static void remoteValue(String key, String value) throws Exception {
        RemoteConfigAccess.getClient().defaultsStore.put(new ConfigContainer(new JSONObject().put(key, value),
                new Date(), new JSONArray(), new JSONObject(), 0L, new JSONArray()));
    }
}
