// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.b.c_2.a_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.b.c_2;

public class a_2 {
  public a_2() {}
}
