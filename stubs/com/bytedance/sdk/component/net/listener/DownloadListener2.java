// Stand-in for the ad SDK class com.bytedance.sdk.component.net.listener.DownloadListener2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.listener;

public class DownloadListener2 {
  public DownloadListener2() {}
  public void onResponse(com.bytedance.sdk.component.net.request.AbstractCacheLoader p0, com.bytedance.sdk.component.net.HttpResponse p1) {}
  public void onFailure(com.bytedance.sdk.component.net.request.AbstractCacheLoader p0, java.io.IOException p1) {}
}
