// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdSettings {
  private static com.bytedance.sdk.openadsdk.core.AdSettings shared;
  public AdSettings() {}
  public static com.bytedance.sdk.openadsdk.core.AdSettings getInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdSettings()) : shared; }
  public static boolean shouldDirectSend() { return false; }
  public static boolean isCacheEnabled(boolean p0) { return false; }
  public static Object getStatus() { return null; }
}
