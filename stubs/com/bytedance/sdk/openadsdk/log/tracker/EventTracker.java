// Stand-in for the ad SDK's stats reporter type (com.bytedance.sdk.openadsdk.log.tracker.EventTracker), which this copy
// lacks: what the copy's ReportSender implements and AdStatsManager reports through (pangle-core).
package com.bytedance.sdk.openadsdk.log.tracker;

import com.bytedance.sdk.openadsdk.log.LogStatsCallback;

public interface EventTracker {
  void reportStats(LogStatsCallback callback);

  void reportStats(LogStatsCallback callback, boolean highPriority);

  void release();
}
