// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.h_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class h_2 {
  public h_2() {}
  public static com.bytedance.sdk.openadsdk.core.B b() { return new com.bytedance.sdk.openadsdk.core.B(); }
}
