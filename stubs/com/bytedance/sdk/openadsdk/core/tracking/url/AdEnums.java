// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.tracking.url;

public class AdEnums {
  public static Object DIRECT_TYPES;
  public static Object INDIRECT_TYPES;
  public static Object primaryTypes;
  public static Object secondaryTypes;
  public AdEnums() {}
  public static android.graphics.Point resolveSize(android.content.Context p0, int p1, int p2, com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdRenderType p3) { return null; }
  public static class AdActionType {
    public static com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdActionType NONE;
    public static Object PRIMARY;
    public static Object SECONDARY;
    public AdActionType() {}
  }
  public static class AdRenderType {
    public static com.bytedance.sdk.openadsdk.core.tracking.url.AdEnums.AdRenderType HTML;
    public static Object IMAGE;
    public static Object VIDEO;
    public AdRenderType() {}
  }
}
