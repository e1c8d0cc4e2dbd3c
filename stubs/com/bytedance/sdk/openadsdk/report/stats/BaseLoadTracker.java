// Stand-in for the ad SDK's landing page load tracker base (com.bytedance.sdk.openadsdk.report.stats.BaseLoadTracker, not in the copy): keeps when the page became visible and started loading (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class BaseLoadTracker {
    public long visibleTime;
    public long startTime;

    public void markVisible() {
        visibleTime = System.currentTimeMillis();
    }

    public void markStart() {
        startTime = System.currentTimeMillis();
    }
}
