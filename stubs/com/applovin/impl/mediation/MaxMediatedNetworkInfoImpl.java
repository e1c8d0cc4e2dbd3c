// Stand-in for AppLovin MAX's mediated network record (the SDK is not served): the network's name, from its
// adapter's record (none when the app has no adapter for it).
package com.applovin.impl.mediation;

import org.json.JSONObject;

public class MaxMediatedNetworkInfoImpl {
    private final String name;

    public MaxMediatedNetworkInfoImpl(JSONObject adapterInfo) {
        this.name = adapterInfo != null ? adapterInfo.optString("name", "") : "";
    }

    public String getName() {
        return name;
    }
}
