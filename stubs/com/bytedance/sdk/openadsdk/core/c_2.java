// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.c_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class c_2 {
  public c_2() {}
  public static Object a(Object p0) { return null; }
}
