// Stand-in for the crash SDK's runtime helper: the memory figures of the running process.
package com.ralnevan.insight.runtime;

import org.json.JSONObject;

public final class RuntimeHelper {
    private RuntimeHelper() {}

    public static final class SessionIdProvider {
        private SessionIdProvider() {}

        public static String get() {
            return com.ralnevan.insight.InsightCore.getInstance().getSessionId();
        }
    }

    public static final class Info {
        private Info() {}

        public static JSONObject get() {
            Runtime rt = Runtime.getRuntime();
            JSONObject json = new JSONObject();
            try {
                json.put("max_memory", rt.maxMemory());
                json.put("total_memory", rt.totalMemory());
                json.put("free_memory", rt.freeMemory());
            } catch (Exception ignored) {
            }
            return json;
        }
    }
}
