// Stand-in for the ad SDK's native ad (AppLovin SDK, not served).
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;

import org.json.JSONObject;

public class AppLovinNativeAdImpl extends AppLovinAdBase {
    public AppLovinNativeAdImpl(JSONObject adObject, Sdk sdk) {
        super(adObject, sdk);
    }
}
