// Stand-in for the ad SDK's landing page load stats (com.bytedance.sdk.openadsdk.report.stats.LoadStatsTracker, not in the copy): keeps the render start, hide and video times (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class LoadStatsTracker extends BaseLoadTracker {
    public long renderStartTime;
    public long hiddenTime;
    public long videoStartTime;
    public long videoEndTime;

    public void onRenderStart() {
        renderStartTime = System.currentTimeMillis();
    }

    public void onHidden() {
        hiddenTime = System.currentTimeMillis();
    }

    public void onVideoStart() {
        videoStartTime = System.currentTimeMillis();
    }

    public void onVideoEnd() {
        videoEndTime = System.currentTimeMillis();
    }
}
