// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.stats.LoadStatsTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class LoadStatsTracker {
  public LoadStatsTracker() {}
  public void onRenderStart() {}
  public void onHidden() {}
  public void onVideoStart() {}
  public void onVideoEnd() {}
}
