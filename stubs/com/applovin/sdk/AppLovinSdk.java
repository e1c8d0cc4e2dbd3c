// Stand-in for the ad SDK's entry point (AppLovin SDK, not served).
package com.applovin.sdk;

public class AppLovinSdk {
    public static final String VERSION = "0.0.0-stand-in";
}
