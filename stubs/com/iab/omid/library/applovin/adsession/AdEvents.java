// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession;

import com.iab.omid.library.applovin.adsession.media.VastProperties;

public class AdEvents {
    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents();
    }

    public void impressionOccurred() {
    }

    public void loaded() {
    }

    public void loaded(VastProperties properties) {
    }
}
