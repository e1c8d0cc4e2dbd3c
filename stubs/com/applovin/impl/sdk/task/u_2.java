// Stand-in for the ad SDK's served-ad task (AppLovin SDK, not served), under the short name the mediation's bid
// response (mediation/c/a/b_2) gives it: the SDK would build the ad from the bid's JSON and cache its resources
// (with e/AdCacheTask, which stops at its first setting, the names being hidden); here the ad is a stand-in full-screen ad, handed to
// the load listener when the task runs.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class u_2 extends MonitoredTask {
    private final AppLovinAdLoadListener listener;

    public u_2(JSONObject ad, JSONObject response, b_2 source, AppLovinAdLoadListener listener, Sdk sdk) {
        super("u_2", sdk);
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adReceived(new e_2(new AppLovinAdImpl.Zone(null)));
    }
}
