// Stand-in for AppLovin MAX's public native ad (AppLovin MAX, not served): an ad that can be marked expired.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private boolean expired;

    public void setExpired() {
        expired = true;
    }

    public boolean isExpired() {
        return expired;
    }
}
