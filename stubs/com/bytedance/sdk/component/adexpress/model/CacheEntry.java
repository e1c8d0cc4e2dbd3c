// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.model.CacheEntry, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.model;

public class CacheEntry {
  public CacheEntry() {}
  public static Object setScope(String p0) { return null; }
  public Object getTemplateId() { return null; }
  public Object getScope() { return null; }
  public Object getData() { return null; }
  public CharSequence getUrl() { return null; }
  public Object getMd5() { return null; }
  public Object getVersion() { return null; }
  public Object getCreateTime() { return null; }
  public void setLastAccessTime(Long p0) {}
  public void setVersion(String p0) {}
}
