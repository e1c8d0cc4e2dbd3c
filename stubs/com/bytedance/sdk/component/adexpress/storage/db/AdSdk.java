// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.storage.db.AdSdk, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.storage.db;

public class AdSdk {
  private static com.bytedance.sdk.component.adexpress.storage.db.AdSdk shared;
  public AdSdk() {}
  public static com.bytedance.sdk.component.adexpress.storage.db.AdSdk getInstance() { return shared == null ? (shared = new com.bytedance.sdk.component.adexpress.storage.db.AdSdk()) : shared; }
  public static android.database.sqlite.SQLiteDatabase getDatabase() { return null; }
}
