// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AdUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AdUtils {
  public AdUtils() {}
  public static boolean isWifi(int p0) { return false; }
  public static boolean is4G(int p0) { return false; }
  public static boolean is5G(int p0) { return false; }
  public static String getSlotTypeName(int p0) { return null; }
  public static Object getAdSlotType(String p0) { return null; }
  public static String buildUrl(String p0) { return null; }
  public static Object getSourceType(String p0) { return null; }
  public static String getEventTag(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static String getAdId(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static int getRegionType() { return 0; }
  public static Object getOsVersion() { return null; }
  public static Object getLanguage() { return null; }
  public static Object getSdkVersion() { return null; }
  public static Object getOperatorName() { return null; }
  public static void logError(String p0) {}
  public static String getSceneName(int p0) { return null; }
  public static String getAdKey(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static String normalize(String p0) { return null; }
  public static Object getIdentifier() { return null; }
  public static Object getVersionInfo() { return null; }
  public static String getUserAgent() { return null; }
  public static String getClientInfo() { return null; }
  public static String getAdTag(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static void openTarget(android.app.Activity p0, Object p1) {}
  public static Object getNetworkType(Object p0) { return null; }
  public static Object getAppVersion(Object p0) { return null; }
  public static boolean openDeepLink(android.content.Context p0, String p1) { return false; }
  public static void appendParam(StringBuilder p0, String p1, String p2) {}
  public static Object appendParam(StringBuilder p0, String p1, Object p2, Object p3) { return null; }
  public static com.bytedance.sdk.openadsdk.utils.AdUtils.IntentResolution resolveIntent(android.content.Context p0, android.content.Intent p1) { return null; }
  public static Object getSourceFromTag(String p0) { return null; }
  public static boolean isAppInstalled(android.content.Context p0, String p1) { return false; }
  public static android.content.Intent getLaunchIntent(android.content.Context p0, String p1) { return null; }
  public static class IntentResolution {
    public IntentResolution() {}
  }
}
