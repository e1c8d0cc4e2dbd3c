// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.UgenoEngine, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno;

public class UgenoEngine {
  private static com.bytedance.adsdk.ugeno.UgenoEngine shared;
  public UgenoEngine() {}
  public static com.bytedance.adsdk.ugeno.UgenoEngine getInstance() { return shared == null ? (shared = new com.bytedance.adsdk.ugeno.UgenoEngine()) : shared; }
  public static Object init(android.content.Context p0, com.bytedance.adsdk.ugeno.animation.ComponentRegistry p1, Object p2) { return null; }
}
