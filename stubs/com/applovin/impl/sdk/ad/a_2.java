// Stand-in for the ad SDK's short-named VAST ad (AppLovin SDK, not served): a full-screen ad whose duration
// comes from its VAST document, which a stand-in ad does not have.
package com.applovin.impl.sdk.ad;

public class a_2 extends e_2 {

    public a_2(Zone adZone) {
        super(adZone);
    }

    /** Whether the skip delay is a share of the video's duration. */
    public boolean HD() {
        return false;
    }

    /** The video's duration in seconds, 0 when unknown. */
    public float Gq() {
        return 0;
    }
}
