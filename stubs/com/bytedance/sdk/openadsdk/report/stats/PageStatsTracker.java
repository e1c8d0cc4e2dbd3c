// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.stats.PageStatsTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class PageStatsTracker {
  public PageStatsTracker() {}
  public void onPageFinished() {}
  public void onPageStarted() {}
}
