// Stand-in for AppLovin MAX's revenue listener (the SDK is not served): told when a shown ad paid.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
