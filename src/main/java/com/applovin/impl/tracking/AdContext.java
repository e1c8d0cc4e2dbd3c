/*
 * Holds one ad's JSON object with an extra JSON object, its source, the SDK handle and a creation
 * timestamp, plus a mutable list of parsed nodes that outside code fills and reads. getTypes
 * splits one string field of the ad object into a list and falls back to a fixed default list when
 * that gives nothing.
 */
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.SearchViewModel;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdContext
{
    /**
     * Fixed four-entry fallback shared by every instance; Arrays.asList makes it fixed-size, so
     * callers cannot add or remove entries.
     */
    private static final List<String> defaultTypes = Arrays.asList(StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode("",""), StringDecoder.decode(""  , ""));

    private final com.applovin.impl.sdk.ad.AdSource source;
    private final com.applovin.impl.sdk.Sdk sdk;

    /**
     * Public and mutable: it starts empty and is filled from outside, and getNodes and
     * getNodeCount read this same list rather than a copy.
     */
    public List<SearchViewModel> nodes;

    private final JSONObject adObject;
    private final JSONObject extraJson;
    private final long createdAtMillis;

    public AdContext(JSONObject ad, JSONObject extra, com.applovin.impl.sdk.ad.AdSource source, com.applovin.impl.sdk.Sdk sdk) {
        this.sdk = sdk;
        this.adObject = ad;
        this.extraJson = extra;
        this.source = source;
        this.nodes = new ArrayList<>();
        // Taken once at construction, as wall-clock milliseconds since the epoch.
        this.createdAtMillis = System.currentTimeMillis();
    }

    public List<String> getTypes()
    {
        final String rawTypes = JsonUtils.getString(adObject, StringDecoder.decode("",""), null);
        final List<String> types = CollectionUtils.explode(rawTypes);

        // An empty split result returns the shared default list instance, not an empty list.
        return !types.isEmpty() ? types : defaultTypes;
    }

    public JSONObject getExtraJson()
    {
        return extraJson;
    }

    public int getApiVersion() {
        return AdResolver.parseVersion(adObject);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    public List<SearchViewModel> getNodes() {
        return nodes;
    }

    public JSONObject getJson() {
        return adObject;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public com.applovin.impl.sdk.ad.AdSource getSource() {
        return this.source;
    }
}
