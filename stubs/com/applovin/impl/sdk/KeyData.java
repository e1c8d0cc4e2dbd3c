// Stand-in for the ad SDK's check of the app's SDK key (AppLovin SDK, not served): the stand-in SDK takes any key,
// so there is nothing to refuse.
package com.applovin.impl.sdk;

public class KeyData {
    public static void validate() {
    }
}
