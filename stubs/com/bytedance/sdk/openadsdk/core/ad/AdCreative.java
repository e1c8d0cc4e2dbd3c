// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ad.AdCreative, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

public class AdCreative {
  public AdCreative() {}
  public AdCreative(int p0, int p1, com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdActionType p2, com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdRenderType p3, String p4, java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> p5, java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> p6, String p7) {}
  public static float computeScore(int p0, int p1, int p2, int p3, com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdRenderType p4, com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdActionType p5) { return 0; }
}
