// Stand-in for the ad SDK's landing page settings (com.bytedance.sdk.openadsdk.core.settings.SettingsConfig, not in
// the copy): the settings address, the fetched settings and which events they allow; none are fetched here (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class SettingsConfig {
  public static String cachedSettings;
  public String settingsUrl;
  public boolean allowPrimary;
  public boolean allowSecondary;
  public boolean allowTertiary;
}
