// Stand-in for the ad SDK's stats record (com.bytedance.sdk.openadsdk.log.stats.LogStats), which this copy lacks (pangle-core).
package com.bytedance.sdk.openadsdk.log.stats;

import org.json.JSONObject;

public interface LogStats {
  JSONObject toJson();
}
