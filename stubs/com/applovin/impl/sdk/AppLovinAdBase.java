// Stand-in for the ad SDK's ad base (AppLovin SDK, not served): an ad object read from the ad JSON,
// with the SDK that loaded it.
package com.applovin.impl.sdk;

import com.iab.omid.library.applovin.adsession.VerificationScriptResource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class AppLovinAdBase implements com.applovin.sdk.AppLovinAd {
    protected final JSONObject adObject;
    protected final Sdk sdk;

    protected AppLovinAdBase(JSONObject adObject, Sdk sdk) {
        this.adObject = adObject;
        this.sdk = sdk;
    }

    public Sdk getSdk() {
        return sdk;
    }

    public long getAdIdNumber() {
        return adObject.optLong("ad_id", -1L);
    }

    public String getDspName() {
        return adObject.optString("dsp_name", null);
    }

    public boolean isOpenMeasurementEnabled() {
        return adObject.optBoolean("omsdk_enabled", false);
    }

    public String getOpenMeasurementContentUrl() {
        return adObject.optString("omsdk_content_url", null);
    }

    public String getOpenMeasurementCustomReferenceData() {
        return adObject.optString("omsdk_custom_reference_data", null);
    }

    public List<VerificationScriptResource> getOpenMeasurementVerificationScriptResources() {
        return new ArrayList<>();
    }
}
