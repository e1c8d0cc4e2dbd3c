// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.o, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class o {
  public o() {}
  public static com.bytedance.sdk.component.adexpress.d.D d() { return new com.bytedance.sdk.component.adexpress.d.D(); }
  public static Object a() { return null; }
}
