// Stand-in for the ad SDK context holder com.bytedance.sdk.openadsdk.core.AppContext, which this copy lacks: keeps the context it is given; its service getters are plain (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AppContext {
  public static android.content.Context context;
  public AppContext() {}
  public static android.content.Context getContext() { return context; }
  private static final AppContext INSTANCE = new AppContext();
  public static AppContext getInstance() { return INSTANCE; }
  /** The host app's id with the ad SDK: the SDK's start sets none here. */
  public String getAdId() { return AdSdkConfig.getAppId(); }
  public static com.bytedance.sdk.openadsdk.core.settings.SdkSettings getSettings() { return new com.bytedance.sdk.openadsdk.core.settings.SdkSettings(); }
  /** The copy's own stats reporter, which puts each record into the event log. */
  public static com.bytedance.sdk.openadsdk.log.tracker.EventTracker getStatsReporter() { return com.bytedance.sdk.openadsdk.report2.EventReporter.getTracker(); }
  public static android.content.Context get() { return context; }
  public static android.content.Context getAppContext() { return context; }
  public static void setContext(android.content.Context p0) { context = p0 == null ? null : p0.getApplicationContext(); }
  private static final AdManager<com.bytedance.sdk.openadsdk.report.AdRequestInfo> adManager = new AdManager<>();
  /** The SDK's network service, which takes the event log's uploads. */
  public static AdManager<com.bytedance.sdk.openadsdk.report.AdRequestInfo> getAdManager() { return adManager; }
  private static final ConfigManager configManager = new ConfigManager();
  public static ConfigManager getConfigManager() { return configManager; }
  public static int getTouchSlop() { return context == null ? 8 : android.view.ViewConfiguration.get(context).getScaledTouchSlop(); }
}
