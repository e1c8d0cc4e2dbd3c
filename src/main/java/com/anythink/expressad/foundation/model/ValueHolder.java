/*
 * Reads one int from a JSON object under a single key and writes it back under the same key.
 */
package com.anythink.expressad.foundation.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.anythink.expressad.core.CampaignSource;

import static strings.Strings.decode;

public class ValueHolder implements CampaignSource, Serializable {
    private static String tag = "a";
    public int value;

    private void setValue(int v) {
        this.value = v;
    }

    private int getValue() {
        return this.value;
    }

    /**
     * Returns null for empty input or any failure reading the JSON. If the key is missing, value
     * stays 0.
     */
    public static ValueHolder fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(jsonStr);
        } catch (Throwable th) {
            th.getMessage();
            return null;
        }
        ValueHolder holder = new ValueHolder();
        if (json.has(decode("mZ6m", "1268638b4a0cbfe7b734ba64d0525784"))) {
            // optInt coerces numeric strings and yields 0 when the value cannot be converted.
            holder.value = json.optInt(decode("mZ6m", "1268638b4a0cbfe7b734ba64d0525784"));
        }
        return holder;
    }

    /**
     * Always returns a non-null object; a failed put is logged and leaves the object empty.
     */
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(decode("mZ6m", "1268638b4a0cbfe7b734ba64d0525784"), this.value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
