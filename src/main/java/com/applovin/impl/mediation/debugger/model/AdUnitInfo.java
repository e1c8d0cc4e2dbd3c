/*
 * Builds one ad unit's model from JSON: the id, name and format are read by decoded keys, then one
 * NetworkInfo2 is created per object in a networks array. Each NetworkInfo2 receives the shared
 * ad-unit map, this unit's format and the sdk. The first parsed network becomes the primary one,
 * and units sort case-insensitively by name.
 */
package com.applovin.impl.mediation.debugger.model;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import strings.StringDecoder;
import com.applovin.impl.mediation.debugger.info.AdUnit;

/**
 * Ad unit info
 */
public class AdUnitInfo implements Comparable {

    private final String            id;
    private final String            name;
    private final MaxAdFormat       format;
    private final NetworkInfo2       primaryNetwork;
    private final List<NetworkInfo2> networks;

    public AdUnitInfo(JSONObject jsonObject, Map<String, AdUnit> adInfoMap, Sdk sdk) {
        this.id = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        this.name = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        // The format must be set before the loop below, because each NetworkInfo2 receives it.
        this.format = MaxAdFormat.formatFromString(JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), null));

        JSONArray networksJson = AppUtils.getJsonArray(jsonObject, StringDecoder.decode("", ""));
        this.networks = new ArrayList<>(networksJson.length());

        for (int i = 0; i < networksJson.length(); i++) {
            // Elements that yield no object are skipped, so networks can be shorter than the JSON
            // array.
            JSONObject networkJson = JsonUtils.getJSONObject(networksJson, i, null);

            if (networkJson != null) {
                networks.add(new NetworkInfo2(networkJson, adInfoMap, this.format, sdk));
            }
        }

        // This is null when no network object was parsed, so callers of getPrimaryNetwork must
        // handle that case.
        this.primaryNetwork = !networks.isEmpty() ? networks.get(0) : null;
    }

    public String toDebugString() {
        return StringDecoder.decode("", "")
                + name
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + id
                + StringDecoder.decode("", "")
                + getFormatLabel();
    }

    public int compareByName(AdUnitInfo other) {
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything that is not an AdUnitInfo. The ordering ignores
        // case, so names that differ only in case compare as 0.
        return compareByName((AdUnitInfo) another);
    }

    @Nullable
    public MaxAdFormat getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getFormatLabel() {
        return format != null ? format.getLabel() : StringDecoder.decode("", "");
    }

    @Nullable
    public NetworkInfo2 getPrimaryNetwork() {
        return primaryNetwork;
    }

    public List<NetworkInfo2> getNetworks() {
        return networks;
    }
}
