// Stand-in for the ad SDK's short-named build record (AppLovin SDK, not served): the stand-in SDK's version.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public class f_2 {
    public static String getVersion() {
        return AppLovinSdk.VERSION;
    }
}
