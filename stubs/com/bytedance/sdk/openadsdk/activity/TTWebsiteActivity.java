// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.activity;

public class TTWebsiteActivity {
  public TTWebsiteActivity() {}
  public static void open(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2) {}
  public static void launch(android.app.Activity p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2) {}
  public static void show(com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity p0, Object p1, String p2) {}
}
