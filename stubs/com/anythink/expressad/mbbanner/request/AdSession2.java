// Stand-in for the AnyThink SDK's banner request session (the SDK is not served): the placement,
// its unit and the unit setting's switch flag.
package com.anythink.expressad.mbbanner.request;

public class AdSession2 {
    private final String placementId;
    private final String unitId;
    private final int switchFlag;

    public AdSession2(String placementId, String unitId, int switchFlag) {
        this.placementId = placementId;
        this.unitId = unitId;
        this.switchFlag = switchFlag;
    }

    public String getPlacementId() {
        return placementId;
    }
}
