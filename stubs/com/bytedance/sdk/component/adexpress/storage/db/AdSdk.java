// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.storage.db.AdSdk, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.storage.db;

public class AdSdk {
  public AdSdk() {}
  public static com.bytedance.sdk.component.adexpress.storage.db.AdSdk getInstance() { return null; }
  public static Object getDatabase() { return null; }
}
