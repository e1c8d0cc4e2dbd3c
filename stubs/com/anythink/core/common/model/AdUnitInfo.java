// Stand-in for AnyThink's ad unit tracking info (the AnyThink SDK is not served): the unit, its
// placement, source and network, the request it answered and the unit group's loading delay.
package com.anythink.core.common.model;

public class AdUnitInfo {
    private final String placementId;
    private final String adUnitId;
    private final String adSourceId;
    private final int networkFirmId;
    private final String requestId;
    private final int loadingDelay;

    public AdUnitInfo(String placementId, String adUnitId, String adSourceId, int networkFirmId, String requestId, int loadingDelay) {
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.adSourceId = adSourceId;
        this.networkFirmId = networkFirmId;
        this.requestId = requestId;
        this.loadingDelay = loadingDelay;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getTrackPlacementId() {
        return placementId;
    }

    public String getTrackRequestId() {
        return requestId;
    }

    public String getName() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getUnitType() {
        return "";
    }

    public String getFormatName() {
        return "";
    }

    public int getPriority() {
        return 0;
    }

    public String getStatus() {
        return "";
    }

    /** Milliseconds the loading overlay shows before the ad. */
    public int getLoadingDelay() {
        return loadingDelay;
    }
}
