// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.UGenConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno;

public class UGenConfig {
  private static com.bytedance.adsdk.ugeno.UGenConfig shared;
  public UGenConfig() {}
  public static com.bytedance.adsdk.ugeno.UGenConfig getInstance() { return shared == null ? (shared = new com.bytedance.adsdk.ugeno.UGenConfig()) : shared; }
  public static Object getImageLoader() { return null; }
}
