// Stand-in for the ad SDK's VAST ad (AppLovin SDK, not served): its skip offset and verifications.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;

import org.json.JSONObject;

public class AppLovinAd2 extends AppLovinAdBase {
    private final AdVerificationList verificationContainer;

    public AppLovinAd2(JSONObject adObject, AdVerificationList verificationContainer, Sdk sdk) {
        super(adObject, sdk);
        this.verificationContainer = verificationContainer;
    }

    public float getSkipOffset() {
        return (float) adObject.optDouble("skip_offset", -1);
    }

    public AdVerificationList getVerificationContainer() {
        return verificationContainer;
    }
}
