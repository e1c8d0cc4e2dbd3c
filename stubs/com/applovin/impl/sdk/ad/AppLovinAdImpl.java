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
    private final java.util.Map<String, Object> maxAdValues = new java.util.HashMap<>();

    public AppLovinAdImpl(Zone adZone) {
        this.adZone = adZone;
    }

    /** Keeps a value the mediation attaches to the ad. */
    public void setMaxAdValue(String key, Object value) {
        maxAdValues.put(key, value);
    }

    public Zone getAdZone() {
        return adZone;
    }
}
