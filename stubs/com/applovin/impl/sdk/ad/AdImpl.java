// Stand-in for the ad SDK's full-screen/HTML ad (AppLovin SDK, not served).
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;

import org.json.JSONObject;

public class AdImpl extends AppLovinAdBase {
    public AdImpl(JSONObject adObject, Sdk sdk) {
        super(adObject, sdk);
    }
}
