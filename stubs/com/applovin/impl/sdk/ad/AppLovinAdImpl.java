// Stand-in for the ad SDK's own (non-mediated) ad (AppLovin SDK, not served): the zone it was served
// for, with that zone's format.
package com.applovin.impl.sdk.ad;

import com.applovin.mediation.MaxAdFormat;

public class AppLovinAdImpl implements com.applovin.sdk.AppLovinAd {
    /** The zone an ad was served for. */
    public static class Zone {
        private final MaxAdFormat format;

        public Zone(MaxAdFormat format) {
            this.format = format;
        }

        public MaxAdFormat getFormat() {
            return format;
        }
    }

    private final Zone adZone;

    public AppLovinAdImpl(Zone adZone) {
        this.adZone = adZone;
    }

    public Zone getAdZone() {
        return adZone;
    }
}
