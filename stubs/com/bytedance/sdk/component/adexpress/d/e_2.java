// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.d.e_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.d;

public class e_2 {
  public e_2() {}
  public e_2(Object p0, Object p1, Object p2, int p3) {}
  public static com.bytedance.sdk.component.adexpress.d.A a() { return new com.bytedance.sdk.component.adexpress.d.A(); }
  public static void a(Object p0, int p1) {}
  public com.bytedance.sdk.component.adexpress.d.A a(com.bytedance.sdk.openadsdk.core.b.a_2.a_3 p0) { return new com.bytedance.sdk.component.adexpress.d.A(); }
}
