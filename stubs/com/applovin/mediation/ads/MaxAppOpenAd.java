// Stand-in for AppLovin MAX's app open ad (the SDK is not served): the shared placeholder full-screen ad,
// made with no activity to show over.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        super(MaxAdFormat.APP_OPEN, null);
    }
}
