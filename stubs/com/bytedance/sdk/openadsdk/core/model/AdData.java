// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdData, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdData {
  private static com.bytedance.sdk.openadsdk.core.model.AdData shared;
  public AdData() {}
  public java.util.List<com.bytedance.sdk.openadsdk.core.model.AdModel> getAdModels() { return null; }
  public static com.bytedance.sdk.openadsdk.core.model.AdData fromJson(org.json.JSONObject p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.model.AdData()) : shared; }
  public org.json.JSONObject toJson() { return null; }
}
