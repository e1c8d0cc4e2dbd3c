// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.CacheManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component;

public class CacheManager {
  private static com.bytedance.sdk.openadsdk.component.CacheManager shared;
  public CacheManager() {}
  public static com.bytedance.sdk.openadsdk.component.CacheManager getInstance(android.content.Context p0) { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.component.CacheManager()) : shared; }
  /** The cache folders used most lately, newest last. */
  public final java.util.LinkedHashSet<java.io.File> recent = new java.util.LinkedHashSet<>();
  public static void clear() {}
  public synchronized void record(java.io.File file) { recent.remove(file); recent.add(file); }
  /** The SDK's cache sub-folder: its name is the SDK's, so here the cache root itself. */
  public static String getDirName() { return ""; }
}
