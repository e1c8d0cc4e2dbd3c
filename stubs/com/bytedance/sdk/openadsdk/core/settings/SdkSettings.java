// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.SdkSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class SdkSettings {
  public SdkSettings() {}
  public boolean isEnabled(String p0) { return false; }
  public static Object getSlotConfig(String p0) { return null; }
  public static String getSiteId() { return null; }
}
