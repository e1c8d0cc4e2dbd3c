// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.h.c.a_2.a_3, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.h.c.a_2;

public class a_3 {
  public a_3() {}
  public static class a {
    public a() {}
  }
  public static class b {
    public b() {}
  }
  public static class c {
    public c() {}
  }
}
