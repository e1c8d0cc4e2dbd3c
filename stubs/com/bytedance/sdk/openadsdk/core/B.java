// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.B, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class B {
  public B() {}
  public static boolean q() { return false; }
  public static boolean a() { return false; }
}
