// Stand-in for the ad SDK's landing page tracker (com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker, not in the copy): reports what the trackers kept once the page is finished (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class LandingPageTracker extends RenderStatsTracker {

    public void setFinished(boolean finished) {}

    /** Hands the kept times to the reporter. */
    public void report() {}
}
