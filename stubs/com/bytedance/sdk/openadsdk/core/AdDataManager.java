// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdDataManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdDataManager {
  public AdDataManager() {}
  public static com.bytedance.sdk.openadsdk.core.AdDataManager getInstance(android.content.Context p0) { return null; }
  public static com.bytedance.sdk.openadsdk.core.AdDataManager get(android.content.Context p0) { return null; }
  public static Object getProvider() { return null; }
  public static Object getDbHelper() { return null; }
}
