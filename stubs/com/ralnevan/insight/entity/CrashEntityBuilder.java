// Stand-in for the crash SDK's attachment builder: writes a crash's extra data (the running threads) beside its crash
// file, and packs a report with its attachment data for the upload call.
package com.ralnevan.insight.entity;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util.FileUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashEntityBuilder {
    private CrashEntityBuilder() {}

    /** Called with the packed upload parameters. */
    public interface PackCallback {
        void onPacked(JSONObject params);
    }

    public static File getAttachmentFile(File crashDir) {
        return new File(crashDir, "attachment.json");
    }

    /** Writes the crash's attachment (the other threads' names and states); null when it can't be written. */
    public static JSONArray build(Throwable throwable, Thread crashThread, File crashDir) {
        try {
            JSONArray threads = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                if (e.getKey() == crashThread) continue;
                threads.put(new JSONObject().put("name", e.getKey().getName()).put("state", String.valueOf(e.getKey().getState())));
            }
            crashDir.mkdirs();
            FileUtils.writeJsonArray(getAttachmentFile(crashDir), threads, false);
            return threads;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The files that go with an ANR report: this stand-in has none beyond the report. */
    public static JSONArray collectFiles(String mainThreadStack) {
        return new JSONArray();
    }

    /** The ids of the apps whose settings the reporter keeps fresh: this app's. */
    public static String[] getRequiredKeys() {
        return new String[]{InsightCore.getConfig().getAppId()};
    }

    public static int getRequiredKeyCount() {
        return getRequiredKeys().length;
    }

    /** The header of a settings request. */
    public static JSONObject buildDefaultHeader() {
        return Header.create(InsightCore.getContext()).getJson();
    }

    /** The app ids a batch of reports goes under. */
    public static JSONArray buildHeader(Object key) {
        return new JSONArray().put(String.valueOf(key));
    }

    /** The object a custom exception was reported about. */
    public static JSONObject build(Object target, Throwable throwable, StackTraceElement[] stack) {
        JSONObject json = new JSONObject();
        try {
            json.put("class", target.getClass().getName());
            json.put("error", String.valueOf(throwable));
        } catch (Exception ignored) {
        }
        return json;
    }

    public static JSONArray buildArray(long start, long end, JSONArray entries) {
        JSONArray out = new JSONArray();
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject one = entries.optJSONObject(i);
            long time = one == null ? -1 : one.optLong("time", -1);
            if (one != null && (time < 0 || (time >= start && (end < 0 || time <= end)))) out.put(one);
        }
        return out;
    }

    public static void pack(JSONObject body, JSONArray data, PackCallback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("data", body);
            params.put("attachment", data);
        } catch (Exception ignored) {
        }
        callback.onPacked(params);
    }
}
