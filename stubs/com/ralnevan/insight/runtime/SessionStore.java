// Stand-in for the crash SDK's session store: the timed entries kept for a session.
package com.ralnevan.insight.runtime;

import org.json.JSONArray;

public final class SessionStore {
    private SessionStore() {}

    public static JSONArray read(String sessionId) {
        return KeyValueStore.getInstance().getEntriesAt(System.currentTimeMillis());
    }
}
