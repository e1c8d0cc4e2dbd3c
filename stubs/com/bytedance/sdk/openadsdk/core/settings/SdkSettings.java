// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.SdkSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class SdkSettings {
  public SdkSettings() {}
  public static org.json.JSONObject getSlotConfig(String p0) { return null; }
  public static String getSiteId() { return null; }
  /** Whether the SDK's settings switch a feature on: no settings are fetched here, so none is. */
  public boolean isEnabled(String key) { return false; }
  public boolean isThreadPoolStatsEnabled() { return false; }
  /** How many times the template page is preloaded: no settings, so once. */
  public int getWebViewPreloadCount() { return 1; }
  /** The networks a video of this priority may play on (1 wifi, 2 mobile or wifi, 3 none, 5 wifi or 5G): no settings, so any. */
  public int getPlayNetworkType(int priority) { return 0; }
  /** The device-security SDK's switch: off without server settings. */
  public boolean isPglSdkEnabled() { return false; }
  /** The resource hosts the settings name: none, so the preloader falls back to its own. */
  public String[] getGeckoHosts() { return null; }
  /** The events the settings block: none. */
  public java.util.Set<String> getBlockedEvents() { return null; }
  public int getUploadLimit() { return 0; }
  public int getUploadOption() { return 0; }
  public boolean isReportEnabled() { return false; }
  public boolean isSecurityEnabled() { return false; }
  public Object getAdConfig(String templateId) { return null; }
  /** How many templates the template cache keeps: none is set, so the cache takes its default. */
  public int getCacheLimit() { return 0; }
  /** Whether the settings let the SDK start its network layer: none are fetched, so they do not. */
  public boolean isInitEnabled() { return false; }
  /** Video preloading for a slot and on this network: no settings, so off. */
  public boolean isVideoPreloadEnabled(String codeId) { return false; }
  public boolean isPreloadAllowed() { return false; }
  /** How long a video may buffer (feed and full screen in seconds, live in ms): no settings, so 5 s. */
  public int getBufferTimeoutSeconds() { return 5; }
  public int getLiveBufferTimeout(String adType) { return 5000; }
  /** When a video may be skipped, in ms: no settings, so at once. */
  public int getSkipDelay(String adType) { return 0; }
  public int getFullScreenSkipDelay(String adType) { return 0; }
  // The reward screen's settings: no loading page, the whole reward time before skip, no preload.
  public String getPlayableLoadingUrl() { return null; }
  public int getSkipDuration(String slotType, boolean interactive) { return -1; }
  public boolean isPreloadEnabled(String adId) { return false; }
}
