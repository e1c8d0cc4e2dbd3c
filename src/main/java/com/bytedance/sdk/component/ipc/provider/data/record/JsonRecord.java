/*
 * Represents one request record as a key plus a JSON payload that is either given directly or
 * fetched on demand from a DataLoader. fromJson and toJson carry the key, payload, message,
 * priority, status and count through a JSON string, while mode, timestamps and duration live only
 * in memory. toJson reads the payload through getData, so serializing a loader-backed record can
 * trigger its load.
 */
package com.bytedance.sdk.component.ipc.provider.data.record;

import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.data.Request;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class JsonRecord implements Request {
    private String key;
    public JSONObject data;
    private DataLoader loader;
    private String cacheKey;
    private String message;
    private byte status;
    private byte priority;
    private byte mode;
    private long createdAt;
    private long updatedAt;
    private long duration;
    private int count;

    /**
     * Direct-payload form: loader stays null, so getData returns this object and never loads.
     */
    public JsonRecord(String key, JSONObject data) {
        this.key = key;
        this.data = data;
    }

    /**
     * Builds a fresh record with the private constructor. Fields missing from the JSON fall back
     * to optInt's 0 and optString's empty string, and a missing payload object gives null data.
     */
    public static Request fromJson(String json) {
        try {
            JSONObject record = new JSONObject(json);
            int status = record.optInt(StringDecoder.decode("", ""));
            int priority = record.optInt(StringDecoder.decode("", ""));
            Request data = new JsonRecord();
            // The int is narrowed to a byte, so 200 becomes -56 and only values from -128 to 127
            // round-trip unchanged.
            data.setStatus((byte) status);
            data.setPriority((byte) priority);
            data.setData(record.optJSONObject(StringDecoder.decode("", "")));
            data.setKey(record.optString(StringDecoder.decode("", "")));
            data.setMessage(record.optString(StringDecoder.decode("", "")));
            data.setCount(record.optInt(StringDecoder.decode("", "")));
            return data;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Malformed input, such as a string that is not a JSON object, ends here, so callers get
        // null rather than an exception.
        return null;
    }

    @Override
    public DataLoader getLoader() {
        return loader;
    }

    @Override
    public byte getMode() {
        return mode;
    }

    @Override
    public String toJson() {
        // A record with a null or empty key cannot be serialized and yields null instead of a JSON
        // string.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), key);
            jsonObject.put(StringDecoder.decode("", ""), getData());
            jsonObject.put(StringDecoder.decode("", ""), getMessage());
            jsonObject.put(StringDecoder.decode("", ""), priority);
            jsonObject.put(StringDecoder.decode("", ""), status);
            jsonObject.put(StringDecoder.decode("", ""), count);
        } catch (Throwable e) {
        }
        // Any put failure is swallowed, so the returned string may hold only the keys written
        // before the failure.
        return jsonObject.toString();
    }

    /**
     * Synchronized so that concurrent callers on a loader-backed record run the load once. A
     * non-null result is cached, but a null result makes the next call load again.
     */
    @Override
    public synchronized JSONObject getData() {
        // Loads the data lazily from the loader when it was not given directly
        if (data == null && loader != null) {
            data = loader.load(getCacheKey());
        }
        return data;
    }

    @Override
    public void setData(JSONObject data) {
        this.data = data;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public void setUpdatedAt(long times) {
        this.updatedAt = times;
    }

    /**
     * Loader-backed form: data stays null until the first getData call.
     */
    public JsonRecord(String key, DataLoader loader) {
        this.key = key;
        this.loader = loader;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    @Override
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Used by fromJson, which fills the fields through the setters.
     */
    private JsonRecord() {

    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public byte getStatus() {
        return status;
    }

    @Override
    public byte getPriority() {
        return priority;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public long getUpdatedAt() {
        return updatedAt;
    }


    @Override
    public int getCount() {
        return count;
    }

    public String getCacheKey() {
        return cacheKey;
    }


    public String getMessage() {
        return message;
    }
}
