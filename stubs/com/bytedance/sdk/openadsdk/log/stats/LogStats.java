// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.log.stats.LogStats, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.log.stats;

public interface LogStats {
  org.json.JSONObject toJson();
}
