// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.stats.StatsRecord, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.stats;

public interface StatsRecord {
  void writeTo(org.json.JSONObject p0);
}
