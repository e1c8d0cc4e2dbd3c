// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.l, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class l {
  public l() {}
  public static void c(String p0, String p1, Object p2) {}
  public static void b(String p0, String p1) {}
  public static void e(String p0, String p1) {}
}
