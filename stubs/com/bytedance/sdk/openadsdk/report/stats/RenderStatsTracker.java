// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.stats.RenderStatsTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class RenderStatsTracker {
  public RenderStatsTracker() {}
  public void onRenderSuccess() {}
  public void onRenderFail(int p0, String p1) {}
}
