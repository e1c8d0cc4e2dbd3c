// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.report;

public class AdSwitchConfig {
  public AdSwitchConfig() {}
  public static com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig getInstance() { return null; }
  public static boolean isEnabled(String p0) { return false; }
  public static boolean isSupported() { return false; }
  public static Object getValue() { return null; }
}
