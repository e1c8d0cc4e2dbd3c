/*
 * Holds one displayed ad, the time it was recorded, and a format label and network name that are
 * read from the ad once at construction. Only two ad types are recognised, and any other object
 * leaves both labels null. The getters never return null: they replace a missing label with a
 * decoded default, so callers can join the values into titles directly.
 */
package com.applovin.impl.a.a.a;

import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.ad.e_2;

import strings.StringDecoder;

public class a_2 {
    private final long akw;
    private final Object akx;
    private String aky;
    private String akz;

    /**
     * The fields are set only here, so the labels reflect the ad's state at construction and never
     * change afterwards.
     */
    public a_2(Object ad, long timestamp) {
        this.akx = ad;
        this.akw = timestamp;

        if (ad instanceof e_2) {
            final AppLovinAdImpl applovinAd = (e_2) ad;

            // A zone may have no format, so the label is guarded and a null label reaches tR() as
            // the decoded default.
            final String formatLabel = (applovinAd.getAdZone().getFormat() != null) ? applovinAd.getAdZone().getFormat().getLabel() : null;

            this.aky = formatLabel;
            // This branch has no network name from the ad, so a fixed decoded value is stored and
            // getNetworkName() returns it.
            this.akz = StringDecoder.decode("", "");
        } else if (ad instanceof com.applovin.impl.mediation.b.a_2) {
            final com.applovin.impl.mediation.b.a_2 mediatedAd = (com.applovin.impl.mediation.b.a_2) ad;

            final String formatLabel = mediatedAd.getFormat().getLabel();
            final String networkName = mediatedAd.getNetworkName();

            this.aky = formatLabel;
            this.akz = networkName;
        }
    }

    public String getNetworkName() {
        return (akz == null) ? StringDecoder.decode("", "") : akz;
    }

    public String tR() {
        return (aky == null) ? StringDecoder.decode("", "") : aky;
    }

    public Object tS() {
        return akx;
    }

    public long tT() {
        return akw;
    }
}
