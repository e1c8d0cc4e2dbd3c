// Stand-in for the ad SDK's short-named expiring ad (AppLovin SDK, not served): an ad that says how long it
// stays valid and can be marked expired.
package com.applovin.impl.sdk.ad;

public interface g_2 {
    long getTimeToLiveMillis();

    void setExpired();
}
