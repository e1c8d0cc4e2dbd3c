// Stand-in for the ad SDK's collection helpers (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectionUtils {
    public static List<String> explode(String text) {
        return explode(text, ",");
    }

    public static List<String> explode(String text, String delimiter) {
        List<String> list = new ArrayList<>();
        if (text != null && !text.isEmpty()) {
            for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
                list.add(part.trim());
            }
        }
        return list;
    }

    public static String implode(Collection<String> items, int limit) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (String item : items) {
            if (count++ >= limit) {
                break;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    public static HashMap<String, String> hashMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static Map<String, String> map(String key, String value) {
        return hashMap(key, value);
    }

    /** A copy of the map, empty for none. */
    public static <K, V> Map<K, V> map(Map<K, V> map) {
        return map != null ? new HashMap<>(map) : new HashMap<>();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void putStringIfValid(String key, String value, Map<String, String> map) {
        if (value != null && !value.isEmpty()) {
            map.put(key, value);
        }
    }

    public static void putObjectToStringIfValid(String key, Object value, Map<String, String> map) {
        if (value != null) {
            putStringIfValid(key, value.toString(), map);
        }
    }

    public static List<String> removeTrimmedEmptyStrings(List<String> list) {
        List<String> result = new ArrayList<>();
        for (String item : list) {
            if (item != null && !item.trim().isEmpty()) {
                result.add(item);
            }
        }
        return result;
    }

    public static JSONObject toJson(Map<String, ?> map) {
        return new JSONObject(map);
    }
}
