// Stand-in for the ad SDK's pending unit (Mintegral SDK, not served): an ad unit waiting to be loaded.
package com.mbridge.msdk.foundation.entity;

public class PendingUnit {
    private final String placementId;
    private final String unitId;
    private final int type;

    public PendingUnit(String placementId, String unitId, int type) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.type = type;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getType() {
        return type;
    }
}
