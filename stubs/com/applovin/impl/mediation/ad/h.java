// Stand-in for the ad SDK's signal adapter entry under its short name (AppLovin MAX, not served): an
// adapter entry that also says whether its signal must be collected on the main thread (yT).
package com.applovin.impl.mediation.ad;

import com.applovin.impl.sdk.n_2;

import java.util.Map;

import org.json.JSONObject;

public class h extends f_2 {
    public h(Map<String, Object> localExtraParameters, JSONObject adapterObject, JSONObject fullResponse, n_2 sdk) {
        super(localExtraParameters, adapterObject, fullResponse, sdk);
    }

    public boolean yT() {
        return b("main_thread", false);
    }
}
