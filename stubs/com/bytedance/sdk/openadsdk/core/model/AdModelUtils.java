// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdModelUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModelUtils {
  public AdModelUtils() {}
  public static boolean isTrackerDisabled(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean skipLandingPage(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean allowRepeatClick(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean skipClickReport(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPlayable(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isCompactLayout(Object p0) { return false; }
  public static boolean isExtendedLayout(Object p0) { return false; }
}
