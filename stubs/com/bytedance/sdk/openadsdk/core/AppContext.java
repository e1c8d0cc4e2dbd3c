// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AppContext, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AppContext {
  public AppContext() {}
  public static Object getContext() { return null; }
  public static Object getSettings() { return null; }
  public static Object getAdManager() { return null; }
  public static int getTouchSlop() { return 0; }
  public static Object getConfigManager() { return null; }
  public static com.bytedance.sdk.openadsdk.core.AppContext getInstance() { return null; }
  public static Object getStatsReporter() { return null; }
  public static Object get() { return null; }
  public static Object getAppContext() { return null; }
  public static String getAdId() { return null; }
}
