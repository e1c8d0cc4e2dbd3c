// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.CacheManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component;

public class CacheManager {
  public CacheManager() {}
  public static com.bytedance.sdk.openadsdk.component.CacheManager getInstance(android.content.Context p0) { return null; }
  public static void clear() {}
}
