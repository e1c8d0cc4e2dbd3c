// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.timing.TimestampFiller, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.timing;

public interface TimestampFiller {
  void fill(org.json.JSONObject p0, long p1) throws org.json.JSONException;
}
