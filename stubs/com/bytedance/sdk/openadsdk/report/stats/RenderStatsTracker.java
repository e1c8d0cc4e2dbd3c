// Stand-in for the ad SDK's landing page render stats (com.bytedance.sdk.openadsdk.report.stats.RenderStatsTracker, not in the copy): keeps whether the page rendered (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class RenderStatsTracker extends PageStatsTracker {
    public Boolean renderSuccess;

    public void onRenderSuccess() {
        renderSuccess = true;
    }

    public void onRenderFail(int code, String message) {
        renderSuccess = false;
    }
}
