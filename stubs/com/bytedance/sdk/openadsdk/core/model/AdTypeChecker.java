// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdTypeChecker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdTypeChecker {
  public AdTypeChecker() {}
  public static boolean isExcluded(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
}
