// Stand-in for the ad SDK's lifecycle record (AppLovin SDK, not served): the SDK notes that an ad response came;
// nothing in the app reads that note, so none is kept.
package com.applovin.impl.sdk;

public class SdkLifecycle {
    public static void markAdLoad(n_2 sdk) {
    }
}
