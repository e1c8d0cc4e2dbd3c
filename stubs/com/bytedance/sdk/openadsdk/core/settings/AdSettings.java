// Stand-in for the ad SDK's server settings (com.bytedance.sdk.openadsdk.core.settings.AdSettings): no settings are
// fetched, so each stats event keeps the default sample rate of 100 percent (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class AdSettings {
  private static final AdSettings INSTANCE = new AdSettings();

  public static AdSettings getInstance() { return INSTANCE; }

  public int getSampleRate(String event) { return 100; }

  public int getBidMode() { return 0; }
  /** Whether events skip the delayed queue: no server settings ask for it. */
  public boolean shouldDirectSend() { return false; }
  public boolean isCacheEnabled(boolean fallback) { return fallback; }
  public int getStatus() { return 0; }
  public boolean isCacheEnabled(String adId) { return false; }
}
