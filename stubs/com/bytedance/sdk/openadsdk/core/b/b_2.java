// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.b.b_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.b;

public class b_2 {
  public b_2() {}
  public b_2(Object p0, Object p1, Object p2, int p3) {}
  public static com.bytedance.sdk.component.adexpress.d.A a() { return new com.bytedance.sdk.component.adexpress.d.A(); }
}
