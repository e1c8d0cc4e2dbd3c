/*
 * Hands one crash report to every listener waiting in a static queue, then stops accepting further
 * dispatches. dispatch wraps the JSON once in a CrashInfo and drains the queue, calling onCrash on
 * each listener in queue order. CrashInfo and CrashMeta are read-only views that pull fields from
 * the report JSON and fall back to defaults when a field is missing.
 */
package com.ralnevan.insight.net;

import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public abstract class CrashDispatcher {

    public abstract void onCrash(CrashType type, CrashInfo ret);

    /**
     * Set to null after the first dispatch that finds listeners, so every later dispatch returns
     * at its first check.
     */
    private static ConcurrentLinkedQueue<CrashDispatcher> pending
            = new ConcurrentLinkedQueue<CrashDispatcher>();

    public static void dispatch(CrashType category, JSONObject ret) {
        if (pending == null || pending.isEmpty()) {
            return;
        }

        // Built once and shared, so every listener receives the same CrashInfo instance.
        CrashInfo info = new CrashInfo(ret, category);
        while (!pending.isEmpty()) {
            CrashDispatcher dispatcher = pending.poll();
            if (dispatcher != null) {
                dispatcher.onCrash(category, info);
            }
        }
        pending = null;
    }


    public static class CrashMeta {
        private final JSONObject data;

        public CrashMeta(JSONObject data, CrashType type) {
            this.data = data;
        }

        /**
         * Each getter returns -1 when its key is missing or the value is not a number.
         */
        public long getCrashTime() {
            return data.optLong("crash_time", -1L);
        }

        public long getStartTime() {
            return data.optLong("start_time", -1L);
        }

        public long getEndTime() {
            return data.optLong("end_time", -1L);
        }
    }

    public static class CrashInfo {
        private JSONObject data;
        private CrashType type;
        private JSONObject extra;

        public CrashInfo(JSONObject data, CrashType type) {
            this.type = type;
            // For LAUNCH reports the fields live in the first element of an array stored under a
            // decoded key, while other types read straight from the given JSON; extra is always
            // taken from the outer JSON, not the unwrapped element.
            if (type == CrashType.LAUNCH) {
                this.data = ((JSONArray) data.opt(StringDecoder.decode("", ""))).optJSONObject(0);
            } else {
                this.data = data;
            }
            extra = data.optJSONObject(StringDecoder.decode("", ""));
        }

        @Nullable
        public String getMessage() {
            return data.optString(StringDecoder.decode("", ""), null);
        }

        public long getTime() {
            return data.optLong(StringDecoder.decode("", ""), -1L);
        }

        @Nullable
        public String getStackTrace() {
            // LAUNCH reads a different key from JAVA and NATIVE, and any other type yields null.
            switch (type) {
                case LAUNCH:
                    return data.optString(StringDecoder.decode("", ""), null);
                case JAVA:
                case NATIVE:
                    return data.optString(StringDecoder.decode("", ""), null);
            }
            return null;
        }
    }
}
