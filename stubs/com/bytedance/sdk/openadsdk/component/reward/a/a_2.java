// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.a.a_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.a;

public class a_2 {
  public Object G;
  public Object H;
  public Object I;
  public Object J;
  public Object Q;
  public Object T;
  public Object U;
  public Object W;
  public Object a;
  public boolean f;
  public Object g;
  public boolean r;
  public Object u;
  public Object x;
  public Object y;
  public a_2() {}
  public static Object f(float p0) { return null; }
}
