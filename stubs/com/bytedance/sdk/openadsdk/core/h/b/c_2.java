// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.h.b.c_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.h.b;

public class c_2 {
  public c_2() {}
  public static class a_2 {
    public a_2() {}
  }
  public static class b_2 {
    public b_2() {}
  }
}
