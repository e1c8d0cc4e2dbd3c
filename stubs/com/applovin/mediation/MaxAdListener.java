// Stand-in for AppLovin MAX's ad listener (the SDK is not served): told when an ad loads or fails to load,
// and when it is shown, clicked, hidden or fails to show (those do nothing unless a listener says).
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    default void onAdDisplayed(MaxAd ad) {
    }

    default void onAdHidden(MaxAd ad) {
    }

    default void onAdClicked(MaxAd ad) {
    }

    default void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
