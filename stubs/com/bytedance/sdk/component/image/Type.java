// Stand-in for the ad SDK class com.bytedance.sdk.component.image.Type, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class Type {
  public Type() {}
  public static boolean config(Object p0) { return false; }
  public static void into(com.bytedance.sdk.component.image.ResultListener p0) {}
}
