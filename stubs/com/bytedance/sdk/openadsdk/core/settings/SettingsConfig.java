// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.SettingsConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class SettingsConfig {
  public Object allowPrimary;
  public Object allowSecondary;
  public Object allowTertiary;
  public static Object cachedSettings;
  public Object settingsUrl;
  public SettingsConfig() {}
}
