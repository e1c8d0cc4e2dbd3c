// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.n.a.e_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.n.a;

public class e_2 {
  public e_2() {}
}
