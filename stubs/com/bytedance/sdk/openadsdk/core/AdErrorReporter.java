// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdErrorReporter, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdErrorReporter {
  public AdErrorReporter() {}
  public static void report(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, int p2, org.json.JSONObject p3) {}
  public static void reportDeepLink(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, int p2, Object p3) {}
  public static void reportDeepLink(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, int p2, org.json.JSONObject p3) {}
}
