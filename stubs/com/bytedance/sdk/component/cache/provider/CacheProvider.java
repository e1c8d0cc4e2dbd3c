// Stand-in for the ad SDK class com.bytedance.sdk.component.cache.provider.CacheProvider, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.cache.provider;

public class CacheProvider {
  public CacheProvider() {}
  public Object getType() { return null; }
  public void onCreate() {}
  public String handleCommand(android.net.Uri p0) { return null; }
  public android.database.Cursor query(android.net.Uri p0, String[] p1, String p2, String[] p3, String p4) { return null; }
  public android.net.Uri insert(android.net.Uri p0, android.content.ContentValues p1) { return null; }
  public int delete(android.net.Uri p0, String p1, String[] p2) { return 0; }
  public int update(android.net.Uri p0, android.content.ContentValues p1, String p2, String[] p3) { return 0; }
  public static void pingCache() {}
  public static void notifyCache() {}
  public static void notifyRequest(com.bytedance.sdk.component.ipc.provider.model.Request p0) {}
  public static void reportEvents(String p0, java.util.List<String> p1, boolean p2) {}
  public static void reportEvent(String p0) {}
}
