// Stand-in for AppLovin MAX's waterfall record (the SDK is not served): the ad it loaded (if any), its name and test
// name, how long it took, each network's response, its debug entries and its id.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MaxAdWaterfallInfoImpl {
    private final com.applovin.impl.mediation.b.a_2 ad;
    private final String name;
    private final String testName;
    private final long latencyMillis;
    private final List<MaxNetworkResponseInfo> networkResponses;
    private final List<JSONObject> debugInfo;
    private final String waterfallId;

    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.b.a_2 ad, long latencyMillis, List<MaxNetworkResponseInfo> networkResponses, String waterfallId) {
        this(ad, "", "", latencyMillis, networkResponses, Collections.emptyList(), waterfallId);
    }

    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.b.a_2 ad, String name, String testName, long latencyMillis,
                                  List<MaxNetworkResponseInfo> networkResponses, List<JSONObject> debugInfo, String waterfallId) {
        this.ad = ad;
        this.name = name;
        this.testName = testName;
        this.latencyMillis = latencyMillis;
        this.networkResponses = networkResponses;
        this.debugInfo = debugInfo;
        this.waterfallId = waterfallId;
    }
}
