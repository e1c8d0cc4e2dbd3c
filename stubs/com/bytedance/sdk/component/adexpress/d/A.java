// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.d.A, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.d;

public class A {
  public A() {}
  public static com.bytedance.sdk.component.adexpress.d.D d() { return new com.bytedance.sdk.component.adexpress.d.D(); }
  public static Object c() { return null; }
}
