// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.j.a.c_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.j.a;

public class c_2 {
  public c_2() {}
}
