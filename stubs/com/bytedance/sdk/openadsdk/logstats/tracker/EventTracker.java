// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.logstats.tracker.EventTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.logstats.tracker;

public interface EventTracker {
  void reportStats(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0);
  void reportStats(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0, boolean p1);
}
