// Stand-in for the ad SDK's JSON helpers (AppLovin SDK, not served): null-safe reads and writes on org.json.
package com.applovin.impl.sdk.utils;


import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean valueExists(JSONObject json, String key) {
        return json != null && json.has(key);
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json != null && json.has(key) && !json.isNull(key) ? json.optString(key, defaultValue) : defaultValue;
    }

    public static Boolean getBoolean(JSONObject json, String key, Boolean defaultValue) {
        if (json == null || !json.has(key)) {
            return defaultValue;
        }
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() > 0;
        }
        return Boolean.parseBoolean(String.valueOf(value));
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        return json != null && json.has(key) ? json.optInt(key, defaultValue) : defaultValue;
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        return json != null && json.has(key) ? json.optLong(key, defaultValue) : defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        JSONObject value = json != null ? json.optJSONObject(key) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        return getJSONObject(json, key, null);
    }

    public static JSONObject getJSONObject(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject value = array != null ? array.optJSONObject(index) : null;
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        JSONArray value = json != null ? json.optJSONArray(key) : null;
        return value != null ? value : defaultValue;
    }

    public static Object getObject(JSONObject json, String key, Object defaultValue) {
        return json != null && json.has(key) ? json.opt(key) : defaultValue;
    }

    public static Object getObjectAtIndex(JSONArray array, int index, Object defaultValue) {
        return array != null && index < array.length() ? array.opt(index) : defaultValue;
    }

    public static <T> List<T> getList(JSONObject json, String key, List<T> defaultValue) {
        JSONArray array = getJSONArray(json, key, null);
        return array != null ? (List<T>) items(array) : defaultValue;
    }

    public static <T> List<T> optList(JSONArray array, List<T> defaultValue) {
        return array != null ? (List<T>) items(array) : defaultValue;
    }

    private static List<Object> items(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }

    /** The array's items; a null one is refused. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> toList(JSONArray array) throws JSONException {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.get(i));
            }
        }
        return list;
    }

    public static Map<String, String> toStringMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(json.opt(key)));
            }
        }
        return map;
    }

    public static JSONObject jsonObjectFromJsonString(String text, JSONObject defaultValue) {
        try {
            return new JSONObject(text);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    public static JSONObject deserialize(String text) {
        return jsonObjectFromJsonString(text, new JSONObject());
    }

    public static JSONObject shallowCopy(JSONObject json) {
        JSONObject copy = new JSONObject();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putObject(copy, key, json.opt(key));
            }
        }
        return copy;
    }

    public static void removeObjectsForKeys(JSONObject json, Collection<String> keys) {
        if (json != null && keys != null) {
            for (String key : keys) {
                json.remove(key);
            }
        }
    }

    public static void removeObjectsForKeys(JSONObject json, String[] keys) {
        removeObjectsForKeys(json, java.util.Arrays.asList(keys));
    }

    public static boolean containsJSONObjectContainingInt(JSONArray array, int value, String key) {
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && item.optInt(key, value - 1) == value) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void putAll(JSONObject json, Map<String, ?> map) {
        if (json != null && map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                putObject(json, entry.getKey(), entry.getValue());
            }
        }
    }

    public static void putAll(JSONObject json, JSONObject other) {
        if (other != null) {
            Iterator<String> keys = other.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                putObject(json, key, other.opt(key));
            }
        }
    }

    public static void putObject(JSONObject json, String key, Object value) {
        if (json != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }

    public static void putString(JSONObject json, String key, String value) {
        putObject(json, key, value);
    }

    public static void putStringIfValid(JSONObject json, String key, String value) {
        if (value != null && !value.isEmpty()) {
            putObject(json, key, value);
        }
    }

    public static void putBoolean(JSONObject json, String key, boolean value) {
        putObject(json, key, value);
    }

    public static void putInt(JSONObject json, String key, long value) {
        putObject(json, key, value);
    }

    public static void putLong(JSONObject json, String key, long value) {
        putObject(json, key, value);
    }

    public static void putDouble(JSONObject json, String key, double value) {
        putObject(json, key, value);
    }

    public static void putJSONObject(JSONObject json, String key, JSONObject value) {
        putObject(json, key, value);
    }

    public static void putJSONObjectIfValid(JSONObject json, String key, JSONObject value) {
        if (value != null && value.length() > 0) {
            putObject(json, key, value);
        }
    }

    public static void putJsonArray(JSONObject json, String key, JSONArray value) {
        putObject(json, key, value);
    }

    public static void putJsonArrayIfValid(JSONObject json, String key, JSONArray value) {
        if (value != null && value.length() > 0) {
            putObject(json, key, value);
        }
    }
}
