/*
 * Holds a snapshot of video playback state (start time, duration, position, and the closed,
 * skipped, muted and playable flags) so it can be passed between processes as JSON. Callers build
 * it with chained setters or with fromJson. toJson writes all seven fields under fixed keys.
 * ConfigProvider lets other code supply new instances.
 */
package com.bytedance.sdk.openadsdk.multipro.model;

import org.json.JSONObject;

public class ProcessSyncState {
    public long startTime;
    public long duration;
    public long position;
    public boolean closed;
    public boolean skipped;
    public boolean muted;

    public boolean playable;

    /**
     * Every setter returns this so calls can be chained, as fromJson does.
     */
    public ProcessSyncState setClosed(boolean closed) {
        this.closed = closed;
        return this;
    }

    public ProcessSyncState setPlayable(boolean playable) {
        this.playable = playable;
        return this;
    }

    public ProcessSyncState setMuted(boolean muted) {
        this.muted = muted;
        return this;
    }

    public ProcessSyncState setSkipped(boolean skipped) {
        this.skipped = skipped;
        return this;
    }

    public ProcessSyncState setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ProcessSyncState setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public ProcessSyncState setPosition(long position) {
        this.position = position;
        return this;
    }

    /**
     * Writes all seven fields into a new object. A put failure is swallowed, so the caller may get
     * an object missing later keys instead of an exception.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(a2.a_2.k("", ""), playable);
            jsonObject.put(a2.a_2.k("", ""), muted);
            jsonObject.put(a2.a_2.k("", ""), skipped);
            jsonObject.put(a2.a_2.k("", ""), startTime);
            jsonObject.put(a2.a_2.k("", ""), duration);
            jsonObject.put(a2.a_2.k("", ""), position);
            jsonObject.put(a2.a_2.k("", ""), closed);
        } catch (Exception ignored) {
        }
        return jsonObject;
    }

    /**
     * Returns null for null input. Missing or unparsable keys fall back to the opt defaults, so an
     * empty JSONObject gives every flag false and every long 0.
     */
    public static ProcessSyncState fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        ProcessSyncState state = new ProcessSyncState();
        state.setPlayable(jsonObject.optBoolean(a2.a_2.k("", "")));
        state.setMuted(jsonObject.optBoolean(a2.a_2.k("", "")));
        state.setSkipped(jsonObject.optBoolean(a2.a_2.k("", "")));
        state.setStartTime(jsonObject.optLong(a2.a_2.k("", "")));
        state.setDuration(jsonObject.optLong(a2.a_2.k("", "")));
        state.setPosition(jsonObject.optLong(a2.a_2.k("", "")));
        state.setClosed(jsonObject.optBoolean(a2.a_2.k("", "")));
        return state;
    }

    /**
     * Factory for new state instances. Implementations decide what initial values to use.
     */
    public interface ConfigProvider {
        ProcessSyncState create();
    }
}
