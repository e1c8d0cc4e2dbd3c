// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdSdkConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdSdkConfig {
  private static com.bytedance.sdk.openadsdk.core.AdSdkConfig shared;
  public AdSdkConfig() {}
  public static com.bytedance.sdk.openadsdk.core.AdSdkConfig getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdSdkConfig()) : shared; }
  public static boolean useCachedPreferences(String p0) { return false; }
  public static String getCurrentNetwork() { return null; }
  public static int getCurrentNetworkType() { return 0; }
  public static String getAppId() { return null; }
  /** Whether a paused local video resumes where it stopped: no settings, so it starts over. */
  public static boolean isResumeAtPositionEnabled() { return false; }
  /** Fetches the SDK's settings again: there is no settings server here, so nothing changes. */
  public void refresh() {}
  /** A value the SDK cached with its expiry: nothing is cached here. */
  public static String getCachedString(String key, long maxAge) { return null; }
  public com.bytedance.sdk.openadsdk.component.CacheManager getCacheManager() { return com.bytedance.sdk.openadsdk.component.CacheManager.getInstance(null); }
  /** The SDK's debug mode and a click's touch details: no settings turn them on. */
  public boolean isDebug() { return false; }
  public boolean isTouchDetailEnabled() { return false; }
}
