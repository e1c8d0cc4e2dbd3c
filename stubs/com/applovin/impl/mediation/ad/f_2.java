// Stand-in for the ad SDK's mediated network adapter entry under its short name (AppLovin MAX, not
// served): the adapter's name (yR) and class (vH) as its JSON entry gives them, with the ad's JSON and
// the extra parameters the app set.
package com.applovin.impl.mediation.ad;

import com.applovin.impl.sdk.n_2;

import java.util.Map;

import org.json.JSONObject;

public class f_2 {
    protected final Map<String, Object> localExtraParameters;
    protected final JSONObject adapterObject;
    protected final JSONObject adObject;
    protected final n_2 sdk;

    public f_2(Map<String, Object> localExtraParameters, JSONObject adapterObject, JSONObject adObject, n_2 sdk) {
        this.localExtraParameters = localExtraParameters;
        this.adapterObject = adapterObject;
        this.adObject = adObject;
        this.sdk = sdk;
    }

    public String yR() {
        return adapterObject.optString("name", "");
    }

    public String vH() {
        return adapterObject.optString("class", "");
    }

    @Override
    public String toString() {
        return yR() + " (" + vH() + ")";
    }
}
