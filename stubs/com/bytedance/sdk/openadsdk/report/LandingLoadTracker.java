// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.LandingLoadTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class LandingLoadTracker extends com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker {
  public LandingLoadTracker() {}
  public LandingLoadTracker(int p0, String p1, com.bytedance.sdk.openadsdk.core.model.AdModel p2) {}
}
