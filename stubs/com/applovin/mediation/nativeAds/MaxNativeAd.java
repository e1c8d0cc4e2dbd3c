// Stand-in for AppLovin MAX's public native ad (AppLovin MAX, not served): an ad that can be marked expired (nothing asks).
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    public void setExpired() {
    }
}
