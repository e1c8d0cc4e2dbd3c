// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.AdSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class AdSettings {
  private static com.bytedance.sdk.openadsdk.core.settings.AdSettings shared;
  public AdSettings() {}
  public static com.bytedance.sdk.openadsdk.core.settings.AdSettings getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.settings.AdSettings()) : shared; }
  public static Object isCacheEnabled(String p0) { return null; }
  public static int getSampleRate(String p0) { return 0; }
  public static int getBidMode() { return 0; }
}
