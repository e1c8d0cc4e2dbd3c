// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.ProviderContract, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

public interface ProviderContract {
  void onCreate();
  String getAuthority();
  default android.database.Cursor query(android.net.Uri p0, String[] p1, String p2, String[] p3, String p4) { return null; }
  default String getType(android.net.Uri p0) { return null; }
  default android.net.Uri insert(android.net.Uri p0, android.content.ContentValues p1) { return null; }
  default int delete(Object p0, String p1, String[] p2) { return 0; }
  default int update(Object p0, android.content.ContentValues p1, String p2, String[] p3) { return 0; }
  String handleCall(android.net.Uri p0);
  default void release() {}
  default String getName() { return null; }
  default void init() {}
  default String getKey() { return null; }
  default void clear() {}
  default Object query(String p0, String[] p1, String p2, String[] p3, Object p4, Object p5, String p6) { return null; }
  default void dispatch(String p0) {}
  default void beginTransaction() {}
  default void setTransactionSuccessful() {}
  default void endTransaction() {}
  default void insert(String p0, Object p1, android.content.ContentValues p2) {}
  default Object delete(String p0, String p1, String[] p2) { return null; }
  default Object update(String p0, android.content.ContentValues p1, String p2, String[] p3) { return null; }
}
