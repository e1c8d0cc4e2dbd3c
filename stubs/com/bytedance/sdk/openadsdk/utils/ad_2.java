// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ad_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ad_2 {
  public ad_2() {}
  public static android.os.Handler a(android.view.View p0) { return null; }
  public static Object c(android.view.View p0) { return null; }
  public static int g(Object p0) { return 0; }
  public static float e(Object p0) { return 0; }
  public static float f(Object p0) { return 0; }
}
