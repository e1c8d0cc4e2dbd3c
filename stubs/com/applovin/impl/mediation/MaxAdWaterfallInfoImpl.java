// Stand-in for AppLovin MAX's waterfall record (the SDK is not served): made with the ad it loaded (if any), its name
// and test name, how long it took, each network's response, its debug entries and its id; nothing here reads them.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.List;

import org.json.JSONObject;

public class MaxAdWaterfallInfoImpl {
    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.b.a_2 ad, long latencyMillis, List<MaxNetworkResponseInfo> networkResponses, String waterfallId) {
    }

    public MaxAdWaterfallInfoImpl(com.applovin.impl.mediation.b.a_2 ad, String name, String testName, long latencyMillis,
                                  List<MaxNetworkResponseInfo> networkResponses, List<JSONObject> debugInfo, String waterfallId) {
    }
}
