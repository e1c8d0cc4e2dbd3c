// Stand-in for the ad SDK's landing page load stats (com.bytedance.sdk.openadsdk.report.stats.LoadStatsTracker, not in the copy): the render start, hide and video steps, which nothing reports (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class LoadStatsTracker extends BaseLoadTracker {

    public void onRenderStart() {}

    public void onHidden() {}

    public void onVideoStart() {}

    public void onVideoEnd() {}
}
