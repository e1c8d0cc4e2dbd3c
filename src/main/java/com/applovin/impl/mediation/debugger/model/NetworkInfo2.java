/*
 * Models one mediated network within an ad unit: its name, an optional class name, a NetworkConfig
 * built from a nested object, and two lists of NetworkEntry parsed from two arrays under decoded
 * keys. An entry is kept only when its ad-unit id is found in the shared map. hasBidding becomes
 * true if any kept entry's AdUnit reports bidding.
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

public class NetworkInfo2
{
    private final String  name;
    @Nullable
    private final String  className;
    private final NetworkConfig config;

    private final List<NetworkEntry> primarySources;
    private final List<NetworkEntry> secondarySources;

    /**
     * This flag is set only as a side effect of parseEntries during construction. The field
     * initializer runs before the constructor body, so the flag starts false for each instance.
     */
    private boolean hasBiddingSource = false;

    public NetworkInfo2(JSONObject jsonObject, Map<String, AdUnit> adInfoMap, MaxAdFormat adFormat, Sdk sdk)
    {
        this.name = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), "");
        this.className = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), null);
        this.config = parseConfig(jsonObject);

        // Both lists are parsed inside the constructor, and either one can set the bidding flag,
        // so hasBidding reflects both lists once construction ends.
        this.primarySources = parseEntries(StringDecoder.decode("", ""), jsonObject, adInfoMap, adFormat, sdk);
        this.secondarySources = parseEntries(StringDecoder.decode("", ""), jsonObject, adInfoMap, adFormat, sdk);
    }

    private List<NetworkEntry> parseEntries(String key, JSONObject jsonObject, Map<String, AdUnit> adInfoMap, MaxAdFormat adFormat, Sdk sdk) {
        final List<NetworkEntry> result = new ArrayList<>();
        final JSONArray entriesJson = AppUtils.getJsonArray(jsonObject, key);

        for ( int i = 0; i < entriesJson.length(); i++ )
        {
            final JSONObject entryJson = JsonUtils.getJSONObject(entriesJson, i, null);
            if ( entryJson != null )
            {
                final String entryAdUnitId = JsonUtils.getString(entryJson, StringDecoder.decode("", ""), "");
                // Entries whose id has no AdUnit in the map are dropped, so each list can be
                // shorter than its array or even empty.
                AdUnit adUnit = adInfoMap.get(entryAdUnitId);

                if ( adUnit != null )
                {
                    if ( adUnit.hasBidding() )
                    {
                        hasBiddingSource = true;
                    }

                    result.add(new NetworkEntry(entryJson, adFormat, adUnit, sdk));
                }
            }
        }

        return result;
    }

    private NetworkConfig parseConfig(JSONObject jsonObject) {
        JSONObject json = JsonUtils.getJSONObject(jsonObject, StringDecoder.decode("", ""));
        return new NetworkConfig(json);
    }

    public String getName()
    {
        return name;
    }

    @Nullable
    public String getClassName()
    {
        return className;
    }

    public NetworkConfig getConfig()
    {
        return config;
    }

    public List<NetworkEntry> getPrimarySources()
    {
        return primarySources;
    }

    public List<NetworkEntry> getSecondarySources()
    {
        return secondarySources;
    }

    public boolean hasBidding() {
        return hasBiddingSource;
    }
}
