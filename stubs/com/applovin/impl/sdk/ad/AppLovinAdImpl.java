// Stand-in for the ad SDK's own (non-mediated) ad (AppLovin SDK, not served): the zone it was served
// for, with that zone's format; it is the served ad Ad under this name.
package com.applovin.impl.sdk.ad;

import com.applovin.mediation.MaxAdFormat;

public class AppLovinAdImpl extends Ad {
    /** The zone an ad was served for. */
    public static class Zone extends AdZone {
        private final MaxAdFormat format;

        public Zone(MaxAdFormat format) {
            super(null);
            this.format = format;
        }

        public MaxAdFormat getFormat() {
            return format;
        }
    }

    public AppLovinAdImpl(Zone adZone) {
        this(new org.json.JSONObject(), adZone, null);
    }

    public AppLovinAdImpl(org.json.JSONObject adObject, Zone adZone, com.applovin.impl.sdk.Sdk sdk) {
        super(adObject, adZone, sdk);
    }

    /** A value the mediation attaches to the ad; nothing reads them here. */
    public void setMaxAdValue(String key, Object value) {
    }

    @Override
    public Zone getAdZone() {
        return (Zone) super.getAdZone();
    }
}
