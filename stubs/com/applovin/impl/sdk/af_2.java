// Stand-in for the ad SDK's short-named integration check that its start-up task runs on the UI thread
// (AppLovin SDK, not served): the SDK's adapters are not here, so there is nothing to check.
package com.applovin.impl.sdk;

public class af_2 {
    public static void z(n_2 sdk) {
    }
}
