/*
 * Models one source entry of a network for an ad unit. It holds an optional extras item built from
 * a nested object, an EventLogger built from two strings, a flag for whether extras exist, the ad
 * unit, and a list of SourceItems built from an array.
 */
package com.applovin.impl.mediation.debugger.model;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import strings.StringDecoder;
import com.applovin.impl.mediation.debugger.info.AdUnit;

public class NetworkEntry {
    @Nullable
    private final SourceItem extras;
    private final EventLogger info;
    @Nullable private final List<SourceItem> subItems;

    public NetworkEntry(JSONObject jsonObject, MaxAdFormat adFormat, AdUnit adUnitInfo, Sdk sdk) {
        JSONObject extrasJson = JsonUtils.getJSONObject(jsonObject, StringDecoder.decode("", ""), null);
        // The extras field is set before info because info is given whether extras is non-null.
        if (extrasJson != null) {
            this.extras = new SourceItem(extrasJson, sdk);
        } else {
            this.extras = null;
        }

        info = new EventLogger(JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), ""),
                JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), ""),
                this.extras != null,
                adUnitInfo);

        JSONArray itemsSource = AppUtils.getJsonArray(jsonObject, StringDecoder.decode("", ""));
        // subItems is always assigned a list here, so getSubItems does not return null for objects
        // built by this constructor.
        this.subItems = new ArrayList<>(itemsSource.length());

        for (int i = 0; i < itemsSource.length(); i++) {
            JSONObject sourceItem = JsonUtils.getJSONObject(itemsSource, i, null);
            // Array elements that yield no object are skipped, so subItems can be shorter than the
            // array.
            if (sourceItem != null) {
                subItems.add(new SourceItem(sourceItem, sdk));
            }
        }
    }

    public EventLogger getInfo() {
        return info;
    }

    @Nullable
    public SourceItem getExtras() {
        return extras;
    }
    public boolean hasExtras() {
        return extras != null;
    }

    public List<SourceItem> getSubItems() {
        return subItems;
    }

}
