// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdTypeChecker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdTypeChecker {
  public AdTypeChecker() {}
  public static boolean isVideoType(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isVideoLandingPage(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static String getLandingUrl(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static boolean hasSecondPage(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPlayable(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static Object getClickUrl(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static boolean isPlayableLoadingEnabled(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPlayableOnly(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPlayableInteractive(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static String getPlayableUrl(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static boolean needsClickToClose(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isLoadingReportEnabled(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static int getLoadingTimeoutSeconds(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return 0; }
  public static int toReportCode(int p0) { return 0; }
  public static CharSequence getPlayableConfig(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static boolean shouldSkipLoading(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPreloadType(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isCountdownType(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isVideoAd(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isPlayableVideo(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean isExcluded(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public static boolean canOpenLanding(Object p0) { return false; }
  public static boolean isEndCardEnabled(Object p0) { return false; }
  public static boolean isSpecialScene(Object p0) { return false; }
}
