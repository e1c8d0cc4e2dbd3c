// Stand-in for the crash SDK's thread info: the names and states of the running threads.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.InsightCore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdUtils {
    private IdUtils() {}

    public static JSONArray getThreadInfo(InsightCore.Config config) {
        JSONArray out = new JSONArray();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            try {
                out.put(new JSONObject().put("name", t.getName()).put("state", String.valueOf(t.getState())));
            } catch (Exception ignored) {
            }
        }
        return out;
    }
}
