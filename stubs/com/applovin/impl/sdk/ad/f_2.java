// Stand-in for the ad SDK's short-named ad reference (AppLovin SDK, not served): an ad that stands for the zone's
// ad, which it hands out (Ix).
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAd;

public class f_2 extends AppLovinAdImpl {
    private final AppLovinAd ad;

    public f_2(Zone zone, AppLovinAd ad) {
        super(zone);
        this.ad = ad;
    }

    public AppLovinAd Ix() {
        return ad;
    }
}
