// Stand-in for the ad SDK's native ad load task (AppLovin SDK, not served), under the short name the native ad
// response task gives it: the SDK would fetch the ad's images first; here the native ad is made from the bid
// response and handed to the listener when the task runs.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.task.MonitoredTask;

import org.json.JSONObject;

public class d_2 extends MonitoredTask {
    private final JSONObject response;
    private final AppLovinNativeAdLoadListener listener;

    public d_2(JSONObject response, AppLovinNativeAdLoadListener listener, Sdk sdk) {
        super("d_2", sdk);
        this.response = response;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onNativeAdLoaded(new AppLovinNativeAdImpl(response, sdk));
    }
}
