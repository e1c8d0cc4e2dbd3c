// Stand-in for the ad SDK's ad source (AppLovin SDK, not served).
package com.applovin.impl.sdk.ad;

public enum AdSource {
    UNKNOWN, REGULAR_AD_TOKEN, DECODED_AD_TOKEN_JSON
}
