// Stand-in for the crash SDK's crash report entity: a JSON object with its header, and the JSON helpers the copies call.
package com.ralnevan.insight.entity;

import android.content.Context;

import com.ralnevan.insight.runtime.crash.CrashStateHolder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashData {
    private static final Map<String, Integer> sessionFlags = new ConcurrentHashMap<>();

    private JSONObject json;
    private Header header;

    public CrashData() {
        this(new JSONObject());
    }

    public CrashData(JSONObject json) {
        this.json = json;
    }

    public static CrashData create(long time, Context context, String stack) {
        CrashData data = new CrashData();
        data.put("crash_time", time);
        data.put("data", stack);
        return data;
    }

    public static CrashData create(long time, Context context, Thread thread, Throwable throwable) {
        StringWriter out = new StringWriter();
        if (throwable != null) throwable.printStackTrace(new PrintWriter(out));
        CrashData data = create(time, context, out.toString());
        if (thread != null) data.put("crash_thread_name", thread.getName());
        return data;
    }

    /** A custom exception's report: where it was thrown, its stack, its label and thread. */
    public static CrashData create(StackTraceElement top, String stack, String label, String thread, boolean sync,
                                   String exType, String bid) {
        CrashData data = new CrashData();
        data.put("event_type", "exception");
        data.put("crash_time", System.currentTimeMillis());
        data.put("class_ref", top.getClassName());
        data.put("method", top.getMethodName());
        data.put("line_num", top.getLineNumber());
        data.put("stack", stack);
        data.put("message", label);
        data.put("thread_name", thread);
        data.put("is_core", sync ? 1 : 0);
        data.put("ex_type", exType);
        data.put("bid", bid);
        return data;
    }

    public CrashData put(String key, Object value) {
        putTo(json, key, value);
        return this;
    }

    public CrashData putString(String key, String value) {
        return put(key, value);
    }

    public void putExtra(String key, String value) {
        JSONObject extra = json.optJSONObject("custom_long");
        if (extra == null) {
            extra = new JSONObject();
            put("custom_long", extra);
        }
        putTo(extra, key, value);
    }

    public void putAll(Map<String, ?> values) {
        putAll(json, values);
    }

    public void addCommonInfo(Map<String, ?> values) {
        putAll(values);
    }

    public void addPluginInfo(Map<String, Integer> values) {
        JSONArray plugins = new JSONArray();
        for (Map.Entry<String, Integer> e : values.entrySet()) {
            JSONObject one = new JSONObject();
            putTo(one, "package_name", e.getKey());
            putTo(one, "version_code", e.getValue());
            plugins.put(one);
        }
        put("plugin_info", plugins);
    }

    public void addPatchInfo(List<String> values) {
        put("patch_info", new JSONArray(values));
    }

    public void setState(CrashStateHolder state) {
        put("activity_state", CrashStateHolder.getState());
    }

    public void mergeJson(JSONObject other) {
        merge(json, other);
    }

    public void setHeader(Header header) {
        this.header = header;
        put("header", header.getJson());
    }

    public void putMemoryInfo(JSONObject memory) {
        put("memory_info", memory);
    }

    public int getUploadState() { return 0; }
    public int getFilterState() { return 0; }
    public int getStorageState() { return 0; }
    public int getHeaderState() { return 0; }
    public int getCustomState() { return 0; }

    public void setHeader(JSONObject header) {
        setHeader(new Header(header));
    }

    public Header getHeader() {
        if (header == null) {
            header = new Header(json.optJSONObject("header") != null ? json.optJSONObject("header") : new JSONObject());
        }
        return header;
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject toJson() {
        return json;
    }

    public static void putAll(JSONObject target, Map<? extends String, ?> values) {
        if (values == null) return;
        for (Map.Entry<? extends String, ?> e : values.entrySet()) {
            putTo(target, e.getKey(), e.getValue());
        }
    }

    public static void merge(JSONObject target, JSONObject other) {
        if (other == null) return;
        Iterator<String> keys = other.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            putTo(target, k, other.opt(k));
        }
    }

    public static void putError(JSONObject target, Throwable error) {
        putTo(target, "error", String.valueOf(error));
    }

    /** Puts value under key inside the object that target holds under group. */
    public static void putEntry(JSONObject target, String group, String key, String value) {
        JSONObject inner = target.optJSONObject(group);
        if (inner == null) {
            inner = new JSONObject();
            putTo(target, group, inner);
        }
        putTo(inner, key, value);
    }

    public static void addEntry(JSONObject target, String group, String key, String value) {
        putEntry(target, group, key, value);
    }

    public static void putNested(JSONObject target, String group, String key, String value) {
        putEntry(target, group, key, value);
    }

    public static int getSessionFlag(String sessionId) {
        Integer v = sessionFlags.get(String.valueOf(sessionId));
        return v == null ? 0 : v;
    }

    public static int getSessionMarker(String sessionId) {
        return getSessionFlag(sessionId);
    }

    public static int getSessionState(String sessionId) {
        return getSessionFlag(sessionId);
    }

    public static int getSessionInfo(String sessionId) {
        return getSessionFlag(sessionId);
    }

    private static void putTo(JSONObject target, String key, Object value) {
        try {
            target.put(key, value);
        } catch (Exception ignored) {
        }
    }
}
