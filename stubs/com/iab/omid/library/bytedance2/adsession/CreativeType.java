// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.bytedance2.adsession;

public enum CreativeType {
    VIDEO, HTML_DISPLAY
}
