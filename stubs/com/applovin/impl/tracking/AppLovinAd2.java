// Stand-in for the ad SDK's VAST ad (AppLovin SDK, not served): its skip offset and verifications, and its
// video and companion creatives, which nothing here reads into it (the VAST parse task is left out).
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;

import org.json.JSONObject;

public class AppLovinAd2 extends AppLovinAdBase {
    private final AdVerificationList verificationContainer;
    private MediaFile mediaFile;
    private CompanionAd companionAd;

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

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public CompanionAd getCompanionAd() {
        return companionAd;
    }
}
