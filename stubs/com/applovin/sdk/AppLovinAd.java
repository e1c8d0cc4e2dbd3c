// Stand-in for the AppLovin SDK's public ad type (the SDK is not served): what its load, display and
// reward listeners are handed.
package com.applovin.sdk;

public interface AppLovinAd {
    default AppLovinAdType getType() {
        return AppLovinAdType.REGULAR;
    }
}
