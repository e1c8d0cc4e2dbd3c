// Stand-in for the ad SDK's short-named ad response task (AppLovin SDK, not served): it would make ads of an ad
// response; the SDK's ad rendering is not rebuilt, so its listener hears that no ad came (204).
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.n_2;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class r_2 extends d_2 {
    private final AppLovinAdLoadListener listener;

    public r_2(JSONObject response, com.applovin.impl.sdk.ad.d_2 zone, com.applovin.impl.sdk.ad.b_2 source,
            AppLovinAdLoadListener listener, n_2 sdk) {
        super("AdResponse", sdk);
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.failedToReceiveAd(204);
        }
    }
}
