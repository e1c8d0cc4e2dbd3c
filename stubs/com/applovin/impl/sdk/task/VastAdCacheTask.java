// Stand-in for the ad SDK's VAST ad caching task (AppLovin SDK, not served), under the name the VAST parse task
// gives it (its short-named copy, e/h, is left out): the caching task ConfigCenter, which fetches nothing and hands
// the ad to the load listener when it runs.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.sdk.AppLovinAdLoadListener;

public class VastAdCacheTask extends ConfigCenter {
    public VastAdCacheTask(AppLovinAd2 ad, Sdk sdk, AppLovinAdLoadListener listener) {
        super(ad, sdk, listener);
    }
}
