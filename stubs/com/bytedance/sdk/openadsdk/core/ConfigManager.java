// Stand-in for the ad SDK's config holder (not in the copy): the landing page settings and the share of pages to
// screenshot; no server settings, so none (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;

public class ConfigManager {
  private final SettingsConfig settings = new SettingsConfig();

  public SettingsConfig getSettingsConfig() { return settings; }

  public int getScreenshotRate() { return 0; }
}
