// Stand-in for AppLovin MAX's interstitial ad (the SDK is not served): the shared placeholder full-screen ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(MaxAdFormat.INTERSTITIAL, activity);
    }
}
