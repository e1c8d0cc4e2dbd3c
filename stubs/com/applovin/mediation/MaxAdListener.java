// Stand-in for AppLovin MAX's ad listener (the SDK is not served): told when an ad loads or fails to load.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
