// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.o, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class o {
  public o() {}
  public static boolean c(com.bytedance.sdk.openadsdk.core.model.q_2 p0) { return false; }
  public static android.os.Handler a() { return null; }
}
