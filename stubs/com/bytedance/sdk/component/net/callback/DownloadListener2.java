// Stand-in for the ad SDK class com.bytedance.sdk.component.net.callback.DownloadListener2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.callback;

public class DownloadListener2 {
  private static com.bytedance.sdk.component.net.callback.DownloadListener2 shared;
  public Object BaseRequest;
  public Object ConfigCenter;
  public DownloadListener2() {}
  public void onResponse(com.bytedance.sdk.component.net.request.AbstractCacheLoader p0, com.bytedance.sdk.component.net.HttpResponse p1) {}
  public void onFailure(com.bytedance.sdk.component.net.request.AbstractCacheLoader p0, java.io.IOException p1) {}
  public void onSuccess(com.bytedance.sdk.component.net.request.AbstractCacheLoader p0, com.bytedance.sdk.component.net.HttpResponse p1) {}
  public com.bytedance.sdk.component.net.callback.DownloadListener2 setId(String p0) { return null; }
  public int getCacheLimit() { return 0; }
  public boolean exists() { return false; }
  public static com.bytedance.sdk.component.net.callback.DownloadListener2 setZoneId(String p0) { return shared == null ? (shared = new com.bytedance.sdk.component.net.callback.DownloadListener2()) : shared; }
  public static com.bytedance.sdk.component.net.callback.DownloadListener2 setHtml(String p0) { return shared == null ? (shared = new com.bytedance.sdk.component.net.callback.DownloadListener2()) : shared; }
  public static com.bytedance.sdk.component.net.callback.DownloadListener2 setTemplateUrl(String p0) { return shared == null ? (shared = new com.bytedance.sdk.component.net.callback.DownloadListener2()) : shared; }
  public static com.bytedance.sdk.openadsdk.core.cache.CacheEntry setTime(Long p0) { return new com.bytedance.sdk.openadsdk.core.cache.CacheEntry(); }
  public void onProgress(Object p0, long p1, long p2) {}
}
