// Stand-in for the ad SDK's server switches (com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig) that the copy's
// multi-process provider answers from: no settings are fetched, so no switch is on and there is no value (pangle-core).
package com.bytedance.sdk.openadsdk.core.report;

public class AdSwitchConfig {
  private static final AdSwitchConfig INSTANCE = new AdSwitchConfig();

  public static AdSwitchConfig getInstance() { return INSTANCE; }

  public boolean isEnabled(String key) { return false; }

  public boolean isSupported() { return false; }

  public String getValue() { return null; }
}
