// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdData, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdData {
  public AdData() {}
  public boolean getAdModels() { return false; }
  public static Object fromJson(org.json.JSONObject p0) { return null; }
  public org.json.JSONObject toJson() { return null; }
}
