/*
 * Null-tolerant helpers for org.json values: conversion to maps and arrays, emptiness checks,
 * trimming long arrays, merging objects, and reading a value at the end of a key path. The opt*At
 * readers share getNestedObject, which walks every key but the last. They then read the last key
 * from the object it returns and log the key and value through DebugLogger.
 */
package com.ralnevan.insight.util;

import strings.StringDecoder;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils2 {

    /**
     * Copies only top-level entries: nested JSONObject and JSONArray values are stored as they
     * are, not converted, and a null input yields an empty map.
     */
    public static HashMap<String, Object> toMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, jsonObject.opt(key));
        }
        return map;
    }

    @Nullable
    public static JSONArray toJsonArray(@Nullable String[] strings) {
        // A null array gives null while an empty array gives an empty JSONArray, so callers can
        // tell the two apart.
        if (strings == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (String str : strings) {
            result.put(str);
        }
        return result;
    }

    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject object) {
        return object == null || object.length() == 0;
    }

    public static boolean isEmptyAt(JSONObject object, String key) {
        // Also true when the key is missing or holds a non-array value, since optJSONArray returns
        // null in both cases.
        return isEmptyObject(object) || isEmptyArray(object.optJSONArray(key));
    }

    // Keeps the first limit entries and the last marginMax entries.
    public static JSONArray trimArray(int limit, int marginMax, JSONArray array) {
        // An array that already fits is returned as the same instance, not a copy. Example: with
        // limit 2, marginMax 3 and length 10, the result takes indexes 0 and 1, then 10-(5-i) for
        // i = 2..4, that is 7, 8 and 9.
        if (array.length() <= (limit + marginMax)) {
            return array;
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < limit; i++) {
            result.put(array.opt(i));
        }
        for (int i = limit; i < limit + marginMax; i++) {
            result.put(array.opt(array.length() - (limit + marginMax - i)));
        }

        return result;
    }


    public static void mergeMissing(JSONObject dest, JSONObject src) {
        // src must be non-null because keys() is called outside the try; keys already in dest are
        // never overwritten.
        final Iterator<String> keys = src.keys();
        // A failure partway through stops the merge silently and keeps the entries already copied.
        try {
            while (keys.hasNext()) {
                final String key = keys.next();
                if (!dest.has(key)) {
                    dest.put(key, src.opt(key));
                }
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * keysPath needs at least one key: with none, getNestedObject returns obj and keysPath[-1]
     * throws. For the path a, b, c the int is read under c from obj.a.b. def is returned for a
     * broken path or for a missing or non-numeric value.
     */
    public static int optIntAt(@Nullable JSONObject obj, int def, String... keysPath) {
        JSONObject nestedObj = getNestedObject(obj, keysPath);
        if (nestedObj == null) {
            return def;
        }
        String key = keysPath[keysPath.length - 1];
        int result = nestedObj.optInt(key, def);
        DebugLogger.logMessageWithValue(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + result);
        return result;
    }


    @Nullable
    public static JSONArray optJsonArrayAt(@Nullable JSONObject obj, String... keysPath) {
        JSONObject nestedObj = getNestedObject(obj, keysPath);
        if (nestedObj == null) {
            return null;
        }
        String key = keysPath[keysPath.length - 1];
        JSONArray result = nestedObj.optJSONArray(key);
        DebugLogger.logMessageWithValue(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + result);
        return result;
    }


    @Nullable
    public static String optStringAt(@Nullable JSONObject obj, String... keysPath) {
        JSONObject nestedObj = getNestedObject(obj, keysPath);
        if (nestedObj == null) {
            return null;
        }
        String key = keysPath[keysPath.length - 1];
        // optString yields an empty string for a missing key, so a null result means only that the
        // path to the holding object was broken.
        String result = nestedObj.optString(key);
        DebugLogger.logMessageWithValue(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + key + StringDecoder.decode("", "") + result);
        return result;
    }


    // Walks all keys but the last; returns the object that holds the last key.
    @Nullable
    public static JSONObject getNestedObject(@Nullable JSONObject obj, String... keysPath) {
        JSONObject nestedObj = obj;
        if (nestedObj == null) {
            // The new RuntimeException is passed only so the log entry carries the caller's stack.
            DebugLogger.logMessageWithValueAndError(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), new RuntimeException());
            return null;
        }

        // A single-key path skips the loop and returns obj itself.
        for (int i = 0; i < keysPath.length - 1; i++) {
            String key = keysPath[i];
            JSONObject temp = nestedObj.optJSONObject(key);
            if (null == temp) {
                DebugLogger.logMessageWithValue(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + key);
                return null;
            }
            nestedObj = temp;
        }
        return nestedObj;
    }

}
