// Stand-in for the crash SDK's JSON helper: whether a report holds a non-empty value under a key.
package com.ralnevan.insight.util;

import org.json.JSONObject;

public final class JsonUtils {
    private JsonUtils() {}

    public static boolean hasValue(JSONObject json, String key) {
        Object value = json == null ? null : json.opt(key);
        return value != null && value != JSONObject.NULL && !String.valueOf(value).isEmpty();
    }
}
