// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdSdkConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdSdkConfig {
  public AdSdkConfig() {}
  public static com.bytedance.sdk.openadsdk.core.AdSdkConfig getInstance() { return null; }
  public static Object getCachedString(String p0, long p1) { return null; }
  public static boolean isResumeAtPositionEnabled() { return false; }
  public static boolean useCachedPreferences(String p0) { return false; }
  public static String getCurrentNetwork() { return null; }
  public static int getCurrentNetworkType() { return 0; }
  public static boolean isTouchDetailEnabled() { return false; }
  public static boolean isDebug() { return false; }
  public static String getAppId() { return null; }
  public static Object getCacheManager() { return null; }
  public static void refresh() {}
}
