// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.cache.CacheEntry, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.cache;

public class CacheEntry {
  public CacheEntry() {}
  public CharSequence getData() { return null; }
  public void setUpdateTime(long p0) {}
  public static Object setCacheId(String p0) { return null; }
  public Long getUpdateTime() { return null; }
  public String getCacheId() { return null; }
  public static com.bytedance.sdk.component.net.callback.DownloadListener2 setId(String p0) { return new com.bytedance.sdk.component.net.callback.DownloadListener2(); }
  public CharSequence getZoneId() { return null; }
  public String getId() { return null; }
  public Object getHtml() { return null; }
  public Object getTime() { return null; }
  public Object getTemplateUrl() { return null; }
}
