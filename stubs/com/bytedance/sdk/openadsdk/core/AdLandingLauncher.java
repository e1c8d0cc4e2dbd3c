// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdLandingLauncher, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdLandingLauncher {
  public AdLandingLauncher() {}
  public static void setVideoClick(boolean p0) {}
  public static boolean openLanding(Object p0, Object p1, Object p2, boolean p3, Object p4, Object p5, boolean p6, boolean p7, int p8) { return false; }
  public static void launch(android.app.Activity p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, Object p2, Object p3, Object p4, String p5, Object p6, boolean p7, int p8) {}
  public static void openLandingPage(android.content.Context p0, String p1, com.bytedance.sdk.openadsdk.core.model.AdModel p2, Object p3, String p4, boolean p5) {}
}
