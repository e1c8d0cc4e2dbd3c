// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.t_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class t_2 {
  public t_2() {}
  public static boolean k(Object p0) { return false; }
}
