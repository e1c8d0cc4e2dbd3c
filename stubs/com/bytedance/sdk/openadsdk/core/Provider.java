// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.Provider, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class Provider {
  public Provider() {}
  public static android.database.Cursor query(String p0, String[] p1, String p2, String[] p3, Object p4, Object p5, String p6) { return null; }
  public static void dispatch(String p0) {}
  public static void beginTransaction() {}
  public static void setTransactionSuccessful() {}
  public static void endTransaction() {}
  public static void insert(String p0, Object p1, android.content.ContentValues p2) {}
  public static Object delete(String p0, String p1, String[] p2) { return null; }
  public static Object update(String p0, android.content.ContentValues p1, String p2, String[] p3) { return null; }
  public static android.database.Cursor query(String p0, String[] p1, String p2, String[] p3, String p4, String p5, String p6) { return null; }
}
