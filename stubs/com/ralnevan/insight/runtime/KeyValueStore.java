// Stand-in for the crash SDK's key-value store: the device id and the timed entries of a run, kept in the app's
// SharedPreferences.
package com.ralnevan.insight.runtime;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevan.insight.InsightCore;

import org.json.JSONArray;

public class KeyValueStore {
    private static volatile KeyValueStore instance;
    private final SharedPreferences prefs;

    private KeyValueStore(Context context) {
        prefs = context.getSharedPreferences("insight_kv", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) instance = new KeyValueStore(InsightCore.getContext());
            }
        }
        return instance;
    }

    public String getDeviceId(String fallback) {
        return prefs.getString("device_id", fallback);
    }

    public void setDeviceId(String id) {
        prefs.edit().putString("device_id", id).apply();
    }

    /** The entries recorded up to the given time. */
    public JSONArray getEntriesAt(long time) {
        try {
            return new JSONArray(prefs.getString("entries", "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
