// Stand-in for the ad SDK's short-named full-screen ad (AppLovin SDK, not served).
package com.applovin.impl.sdk.ad;

public class e_2 extends AppLovinAdImpl {
    public e_2(Zone adZone) {
        super(adZone);
    }
}
