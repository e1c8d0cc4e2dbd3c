// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession.media;

public class VastProperties {
    private final boolean skippable;
    private final float skipOffset;

    private VastProperties(boolean skippable, float skipOffset) {
        this.skippable = skippable;
        this.skipOffset = skipOffset;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean autoPlay, Position position) {
        return new VastProperties(false, 0f);
    }

    public static VastProperties createVastPropertiesForSkippableMedia(float skipOffset, boolean autoPlay, Position position) {
        return new VastProperties(true, skipOffset);
    }

    public boolean isSkippable() {
        return skippable;
    }
}
