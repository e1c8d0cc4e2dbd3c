// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.AdDataManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class AdDataManager {
  private static com.bytedance.sdk.openadsdk.core.AdDataManager shared;
  public AdDataManager() {}
  public static com.bytedance.sdk.openadsdk.core.AdDataManager getInstance(android.content.Context p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.AdDataManager()) : shared; }
  public android.database.sqlite.SQLiteDatabase getProvider() { return null; }
}
