// Stand-in for AppLovin MAX's rewarded interstitial ad (the SDK is not served): the shared placeholder full-screen ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedInterstitialAd extends FullscreenAd {
    public MaxRewardedInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(MaxAdFormat.REWARDED_INTERSTITIAL, activity);
    }
}
