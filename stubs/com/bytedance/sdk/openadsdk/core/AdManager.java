// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdManager<T0> {
  public AdManager() {}
  public Object loadAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.core.model.AdRequestParams p1, int p2, Object p3) { return null; }
  public com.bytedance.sdk.openadsdk.report.UploadResult upload(org.json.JSONObject p0) { return new com.bytedance.sdk.openadsdk.report.UploadResult(); }
  public com.bytedance.sdk.openadsdk.report.UploadResult upload(org.json.JSONObject p0, String p1, boolean p2) { return new com.bytedance.sdk.openadsdk.report.UploadResult(); }
  public static class AdLoadCallback {
    public AdLoadCallback() {}
  }
}
