// Stand-in for the ad SDK's landing page load tracker base (com.bytedance.sdk.openadsdk.report.stats.BaseLoadTracker, not in the copy): keeps when the page started loading (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class BaseLoadTracker {
    public long startTime;

    public void markVisible() {}

    public void markStart() {
        startTime = System.currentTimeMillis();
    }
}
