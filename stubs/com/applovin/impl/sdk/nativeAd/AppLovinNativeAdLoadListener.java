// Stand-in for the ad SDK's native ad load listener (AppLovin SDK, not served): told of a loaded native ad or of
// the error that stopped it.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.impl.sdk.AppLovinError;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdLoaded(AppLovinNativeAdImpl ad);

    void onNativeAdLoadFailed(AppLovinError error);
}
