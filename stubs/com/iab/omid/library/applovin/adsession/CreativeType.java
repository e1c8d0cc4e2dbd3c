// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession;

public enum CreativeType {
    HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
