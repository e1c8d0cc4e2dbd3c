/*
 * A pair of strings that can only be created through fromJson, because the constructor, setters
 * and getters are all private.
 */
package com.anythink.expressad.videocommon.model;

import org.json.JSONObject;

/**
 * 字符串对 / String pair
 */
public final class StringPair {
    private String first;
    private String second;

    private void setFirst(String first) {
        this.first = first;
    }

    private void setSecond(String second) {
        this.second = second;
    }

    private String getFirst() {
        return first;
    }

    private String getSecond() {
        return second;
    }

    private StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * 从json生成StringPair / Generate StringPair from json
     */
    public static StringPair fromJson(JSONObject jsonObject) {
        StringPair item = null;
        try {
            // A null object yields null, and absent fields become empty strings through optString,
            // so any non-null object produces a pair.
            if (jsonObject != null) {
                String first = jsonObject.optString(a2.a_2.k("", ""));
                String second = jsonObject.optString(a2.a_2.k("", ""));
                return new StringPair(first, second);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

}
