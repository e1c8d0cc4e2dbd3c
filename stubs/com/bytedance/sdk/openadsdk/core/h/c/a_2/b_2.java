// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.h.c.a_2.b_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.h.c.a_2;

public class b_2 {
  public b_2() {}
  public static class a {
    public a() {}
  }
}
