// Stand-in for the ad SDK's ad service (AppLovin SDK, not served): no ad server is to be had, so a rewarded ad load
// hands the listener a stand-in rewarded ad for the zone at once.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLovinAdServiceImpl {
    private final n_2 sdk;

    public AppLovinAdServiceImpl(n_2 sdk) {
        this.sdk = sdk;
    }

    public void loadNextIncentivizedAd(String zoneId, AppLovinAdLoadListener listener) {
        try {
            JSONObject ad = new JSONObject().put("type", "INCENTIVIZED").put("rewarded", true).put("zone_id", zoneId);
            listener.adReceived(new e_2(ad, new AppLovinAdImpl.Zone(null), sdk));
        } catch (JSONException e) {
            listener.failedToReceiveAd(-1);
        }
    }
}
