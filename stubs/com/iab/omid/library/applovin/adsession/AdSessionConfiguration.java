// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession;

public class AdSessionConfiguration {
    private final CreativeType creativeType;

    private AdSessionConfiguration(CreativeType creativeType) {
        this.creativeType = creativeType;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(creativeType);
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }
}
