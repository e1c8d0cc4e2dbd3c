// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdClickInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdClickInfo {
  public AdClickInfo() {}
  public org.json.JSONObject toJson() { return null; }
}
