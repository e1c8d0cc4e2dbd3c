// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.i, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class i {
  public static Object b;
  public static int c;
  public static int d;
  public static int e;
  public static int g;
  public static int h;
  public static int k;
  public static int l;
  public i() {}
  public static class a_2 {
    public a_2() {}
  }
}
