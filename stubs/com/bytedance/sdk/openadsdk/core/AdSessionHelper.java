// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdSessionHelper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdSessionHelper {
  public AdSessionHelper() {}
  public static void stop(com.bytedance.sdk.openadsdk.core.model.AdModel p0) {}
  public static void start(com.bytedance.sdk.openadsdk.core.model.AdModel p0) {}
}
