// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.cache.CacheEntry, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.cache;

public class CacheEntry {
  public CacheEntry() {}
  public Object getData() { return null; }
  public void setUpdateTime(long p0) {}
  public static Object setCacheId(String p0) { return null; }
  public Object getUpdateTime() { return null; }
  public Object getCacheId() { return null; }
  public static Object setId(String p0) { return null; }
  public Object getZoneId() { return null; }
  public Object getId() { return null; }
  public Object getHtml() { return null; }
  public Object getTime() { return null; }
  public Object getTemplateUrl() { return null; }
}
