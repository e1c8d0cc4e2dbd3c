// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.SdkSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class SdkSettings {
  public SdkSettings() {}
  public boolean isEnabled(String p0) { return false; }
  public static int getPlayNetworkType(int p0) { return 0; }
  public static Object getSlotConfig(String p0) { return null; }
  public static boolean isVideoPreloadEnabled(String p0) { return false; }
  public static boolean isPreloadAllowed() { return false; }
  public static boolean isPreloadEnabled(String p0) { return false; }
  public static String getPlayableLoadingUrl() { return null; }
  public static int getSkipDuration(String p0, boolean p1) { return 0; }
  public static int getCacheLimit() { return 0; }
  public static boolean isInitEnabled() { return false; }
  public static boolean isPglSdkEnabled() { return false; }
  public static int getBufferTimeoutSeconds() { return 0; }
  public static int getLiveBufferTimeout(String p0) { return 0; }
  public static int getSkipDelay(String p0) { return 0; }
  public static int getFullScreenSkipDelay(String p0) { return 0; }
  public static int getWebViewPreloadCount() { return 0; }
  public static String getSiteId() { return null; }
  public static boolean isThreadPoolStatsEnabled() { return false; }
  public static String[] getGeckoHosts() { return null; }
  public static boolean isReportEnabled() { return false; }
  public static boolean isSecurityEnabled() { return false; }
  public static Object getAdConfig(String p0) { return null; }
  public static java.util.Set<String> getBlockedEvents() { return null; }
  public static Object getUploadLimit() { return null; }
  public static Object getUploadOption() { return null; }
}
