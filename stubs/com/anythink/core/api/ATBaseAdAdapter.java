// Stand-in for AnyThink's base of a network adapter (the AnyThink SDK is not served): the adapter
// that loaded an ad knows its unit group's setting and its tracking info.
package com.anythink.core.api;

import com.anythink.core.common.model.AdUnitInfo;

public abstract class ATBaseAdAdapter {
    private final AdUnitInfo trackingInfo;

    protected ATBaseAdAdapter(AdUnitInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public AdUnitInfo getUnitGroupInfo() {
        return trackingInfo;
    }

    public AdUnitInfo getTrackingInfo() {
        return trackingInfo;
    }
}
