// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.h.d_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.h;

public class d_2 {
  public d_2() {}
  public d_2(Object p0) {}
  public android.os.Handler a() { return null; }
  public void a(Object p0) {}
  public void a(com.bytedance.sdk.openadsdk.core.model.q_2 p0) {}
}
