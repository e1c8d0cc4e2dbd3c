/*
 * Flattens a JSONObject one level deep into a map, so nested values can be looked up by composed
 * keys joined with a separator. flatten must run before get or has, or the map stays empty. One
 * named key holding an array of objects becomes key, index and item key. Another named key holding
 * a JSON string is parsed and expanded, with arrays indexed by element. Other nested objects
 * become key plus item key, and all remaining values are stored under their own key unchanged.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import strings.StringDecoder;

public class JsonFlattener {
    private JSONObject json;
    /**
     * Filled only by flatten and never cleared, so running flatten again overwrites matching keys.
     */
    private HashMap<String, Object> values = new HashMap<>();

    public JsonFlattener(JSONObject json) {
        this.json = json;
    }

    /**
     * Gives null for an absent key. Use has to tell an absent key from a stored null.
     */
    public Object get(String key) {
        if (values.containsKey(key)) {
            return values.get(key);
        } else {
            return null;
        }
    }

    public void flatten() {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            // If this key's value is not an array, nothing at all is stored for it. Non-object
            // entries are skipped but still use up an index, so [obj, 5, obj] yields indices 0 and
            // 2.
            if (TextUtils.equals(StringDecoder.decode("", ""), key)) {
                if (value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        JSONObject itemObject = ((JSONArray) value).optJSONObject(i);
                        if (itemObject != null) {
                            Iterator<String> itemKeys = itemObject.keys();
                            while (itemKeys.hasNext()) {
                                String itemKey = itemKeys.next();
                                Object itemValue = itemObject.opt(itemKey);
                                values.put(key + StringDecoder.decode("", "") + i + StringDecoder.decode("", "") + itemKey, itemValue);
                            }
                        }
                    }
                }
            } else if (TextUtils.equals(StringDecoder.decode("", ""), key)) {
                // 值为JSON字符串时展开其中的字段
                if (value instanceof String) {
                    // If the string is malformed, the constructor throws before anything is
                    // stored. The trace is printed and the other top-level keys are still
                    // processed. A non-string value stores nothing.
                    try {
                        JSONObject keyframesObject = new JSONObject((String) value);
                        Iterator<String> keyframeKeys = keyframesObject.keys();
                        while (keyframeKeys.hasNext()) {
                            String keyframeKey = keyframeKeys.next();
                            Object keyframeValue = keyframesObject.opt(keyframeKey);
                            // Arrays are expanded per element as key, keyframe key and index,
                            // except under two excluded names whose arrays are stored whole.
                            if (keyframeValue instanceof JSONArray && !(TextUtils.equals(keyframeKey, StringDecoder.decode("", "")) || TextUtils.equals(keyframeKey, StringDecoder.decode("", "")))) {
                                for (int i = 0; i < ((JSONArray) keyframeValue).length(); i++) {
                                    values.put(key + StringDecoder.decode("", "") + keyframeKey + StringDecoder.decode("", "") + i, ((JSONArray) keyframeValue).opt(i));
                                }
                            } else {
                                values.put(key + StringDecoder.decode("", "") + keyframeKey, keyframeValue);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (value instanceof JSONObject) {
                if (value != null) {
                    JSONObject itemObject = (JSONObject) value;
                    Iterator<String> itemKeys = itemObject.keys();
                    while (itemKeys.hasNext()) {
                        String itemKey = itemKeys.next();
                        Object itemValue = itemObject.opt(itemKey);
                        values.put(key + StringDecoder.decode("", "") + itemKey, itemValue);
                    }
                }
            } else {
                // Arrays, numbers, booleans and JSONObject.NULL are stored as they are.
                values.put(key, value);

                if (value instanceof String) {
                    values.put(key, value);
                }
            }
        }
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }
}
