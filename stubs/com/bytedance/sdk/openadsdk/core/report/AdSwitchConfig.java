// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.report;

public class AdSwitchConfig {
  private static com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig shared;
  public AdSwitchConfig() {}
  public static com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.report.AdSwitchConfig()) : shared; }
  public static boolean isEnabled(String p0) { return false; }
  public static boolean isSupported() { return false; }
  public static String getValue() { return null; }
}
