// Stand-in for the ad SDK's debugger ad unit record under its short name (AppLovin SDK, not served): it is
// the copy's AdUnitInfo, read from the same JSON, with the short-named getters the short-named screens call.
package com.applovin.impl.mediation.debugger.b.a;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.model.AdUnitInfo;
import com.applovin.impl.mediation.debugger.model.NetworkInfo2;
import com.applovin.impl.sdk.Sdk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class a_2 extends AdUnitInfo {
    @SuppressWarnings("unchecked")
    public a_2(JSONObject jsonObject, Map<String, ? extends AdUnit> adInfoMap, Sdk sdk) {
        super(jsonObject, (Map<String, AdUnit>) adInfoMap, sdk);
    }

    public String mQ() {
        return getId();
    }

    public String tR() {
        return getFormatLabel();
    }

    public List<NetworkInfo2> uV() {
        return getNetworks();
    }
}
