// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.q_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class q_2 extends com.bytedance.sdk.openadsdk.core.model.r_2 {
  public q_2() {}
  public Object x() { return null; }
}
