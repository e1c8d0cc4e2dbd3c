// Stand-in for the ad SDK's load report data (Mintegral SDK, not served).
package com.mbridge.msdk.foundation.same.report.metrics;

public class ReportData {
    private String requestId;
    private String unitId;
    private int adType;
    private String loadSource;
    private String loadScene;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setLoadSource(String loadSource) {
        this.loadSource = loadSource;
    }

    public void setLoadScene(String loadScene) {
        this.loadScene = loadScene;
    }
}
