// Stand-in for the ad SDK class com.bytedance.sdk.component.cache.DbConfig, which this copy lacks: the event
// database and its table names, as its host gives them (pangle-core, pangle-components). The copies implement
// and call it under several names; each default hands on to the one that an implementation gives.
package com.bytedance.sdk.component.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface DbConfig {
  default SQLiteDatabase getDatabase(Context context) { return null; }
  default String getDatabaseName() { return null; }
  default String getVersionKey() { return null; }
  default String getAssetPath() { return null; }
  default String getTableName() { return null; }
  default String getLogTag() { return null; }
  default String getFallbackName() { return null; }
  default Object getDatabase() { return null; }
  default String getFallbackTableName() { return getFallbackName(); }
  /** The same as getFallbackTableName(). */
  default String getAltTableName() { return getFallbackTableName(); }
  default String getEventTableName() { return getTableName(); }
  default String getExtraTableName() { return null; }
  default String getEventDbTableName() { return null; }
  default String getSecondaryTableName() { return null; }
  default String getSpareTableName() { return null; }
}
