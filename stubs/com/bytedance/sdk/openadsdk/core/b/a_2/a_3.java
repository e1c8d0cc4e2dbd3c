// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.b.a_2.a_3, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.b.a_2;

public class a_3 {
  public static Object b;
  public static int c;
  public a_3() {}
}
