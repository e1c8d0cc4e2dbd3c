// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdStateHolder, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdStateHolder {
  private static com.bytedance.sdk.openadsdk.core.AdStateHolder shared;
  public AdStateHolder() {}
  public static com.bytedance.sdk.openadsdk.core.AdStateHolder getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdStateHolder()) : shared; }
  public static com.bytedance.sdk.openadsdk.core.model.AdModel getAdModel() { return new com.bytedance.sdk.openadsdk.core.model.AdModel(); }
  public static com.bytedance.sdk.openadsdk.core.model.AdData getAdData() { return new com.bytedance.sdk.openadsdk.core.model.AdData(); }
  public static void clear() {}
  public static void setAdData(com.bytedance.sdk.openadsdk.core.model.AdData p0) {}
}
