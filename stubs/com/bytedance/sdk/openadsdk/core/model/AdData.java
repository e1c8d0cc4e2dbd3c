// Stand-in for the ad SDK's ad response data (com.bytedance.sdk.openadsdk.core.model.AdData, not in the copy): the ads
// a load brought, or the JSON of an ad, kept to hand the ad to another process (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdData {
    public final JSONObject json;
    public final List<AdModel> adModels = new ArrayList<>();

    public AdData() {
        this(null);
    }

    public AdData(JSONObject json) {
        this.json = json;
    }

    public static AdData fromJson(JSONObject json) {
        return json == null ? null : new AdData(json);
    }

    public JSONObject toJson() {
        return json;
    }

    public List<AdModel> getAdModels() {
        return adModels;
    }
}
