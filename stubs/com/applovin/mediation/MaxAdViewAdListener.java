// Stand-in for AppLovin MAX's banner listener (the SDK is not served): told as well when the ad view expands or collapses.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
