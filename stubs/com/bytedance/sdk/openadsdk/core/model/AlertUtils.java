// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AlertUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AlertUtils {
  public AlertUtils() {}
  public static boolean isSizeRequired(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
}
