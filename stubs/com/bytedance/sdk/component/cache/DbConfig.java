// Stand-in for the ad SDK class com.bytedance.sdk.component.cache.DbConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.cache;

public interface DbConfig {
  default android.database.sqlite.SQLiteDatabase getDatabase(android.content.Context p0) { return null; }
  String getDatabaseName();
  String getVersionKey();
  String getAssetPath();
  String getTableName();
  String getLogTag();
  String getFallbackName();
  default android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
}
