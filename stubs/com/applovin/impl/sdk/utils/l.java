// Stand-in for the ad SDK's short-named listener helper (AppLovin SDK, not served): tells an ad listener on the
// main thread that the ad loaded or failed to load.
package com.applovin.impl.sdk.utils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdkUtils;

public class l {
    public static void a(MaxAdListener listener, MaxAd ad) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoaded(ad));
        }
    }

    public static void a(MaxAdListener listener, String adUnitId, MaxError error) {
        if (listener != null) {
            AppLovinSdkUtils.runOnUiThread(() -> listener.onAdLoadFailed(adUnitId, error));
        }
    }
}
