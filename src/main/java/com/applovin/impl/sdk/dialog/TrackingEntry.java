/*
 * Holds a name and an optional parameter map, created only through the static factories because
 * the constructor is private. createWithoutParams leaves params null, so getParams can return
 * null. toString prints a decoded prefix, the name, the map and closing characters.
 */
package com.applovin.impl.sdk.dialog;

import android.support.v4.media.BuildAndLogHelper;

import androidx.annotation.NonNull;

import java.util.Map;

import static strings.Strings.decode;

public class TrackingEntry {
    private final String name;
    private Map<String, String> params;

    private TrackingEntry(String name, Map<String, String> params) {
        this.name = name;
        this.params = params;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode("", ""));
        BuildAndLogHelper.appendWithCharAndSuffix(sb, name, '\'', "", "");
        // A null map is appended as the text null.
        sb.append(params).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static TrackingEntry create(String name, Map<String, String> params) {
        return new TrackingEntry(name, params);
    }

    public static TrackingEntry createWithoutParams(String name) {
        return create(name, null);
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public String getName() {
        return this.name;
    }
}
