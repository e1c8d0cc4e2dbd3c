// Stand-in for the AppLovin SDK's public ad type (the SDK is not served): the kinds of ad the SDK serves.
package com.applovin.sdk;

public enum AppLovinAdType {
    REGULAR, NATIVE, INCENTIVIZED, AUTO_INCENTIVIZED, APP_OPEN;

    public String getLabel() {
        return name();
    }
}
