// Stand-in for the ad SDK's stats callback (com.bytedance.sdk.openadsdk.log.LogStatsCallback), which this copy lacks:
// builds the stats record to report when the reporter gets to it (pangle-core).
package com.bytedance.sdk.openadsdk.log;

import com.bytedance.sdk.openadsdk.log.stats.LogStats;

public interface LogStatsCallback {
  LogStats getLogStats() throws Exception;
}
