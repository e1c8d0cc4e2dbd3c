// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.StringChecks, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class StringChecks {
  public StringChecks() {}
  public static boolean isBridgeEnabled() { return false; }
  /** The SDK's debug switch: off. */
  public static boolean isDebugEnabled() { return false; }
}
