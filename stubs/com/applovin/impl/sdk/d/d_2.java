// Stand-in for the ad SDK's short-named statistics store (AppLovin SDK, not served): counters kept in memory
// for the session, under the short names the short-named callers use.
package com.applovin.impl.sdk.d;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    private final Map<c_2, Long> values = new HashMap<>();

    /** Loads the stored counters; this stand-in keeps none between sessions. */
    public synchronized void KR() {
    }

    /** Counts one more. */
    public synchronized void a(c_2 key) {
        values.put(key, b(key) + 1);
    }

    public synchronized long b(c_2 key) {
        Long value = values.get(key);
        return value != null ? value : 0L;
    }

    public synchronized void b(c_2 key, long value) {
        values.put(key, value);
    }

    /** The counters, as the config request sends them: the keys have no names here, so none is sent. */
    public synchronized org.json.JSONObject KQ() {
        return new org.json.JSONObject();
    }

    /** Saves the counters once the config is in; this stand-in keeps none between sessions. */
    public synchronized void KP() {
    }

    /** Removes a counter. */
    public synchronized void c(c_2 key) {
        values.remove(key);
    }
}
