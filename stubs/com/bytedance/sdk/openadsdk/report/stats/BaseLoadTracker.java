// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.stats.BaseLoadTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class BaseLoadTracker {
  public BaseLoadTracker() {}
  public void markVisible() {}
}
