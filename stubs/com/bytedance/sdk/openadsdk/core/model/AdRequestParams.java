// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdRequestParams, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdRequestParams {
  public AdRequestParams() {}
  public void onLoaded(com.bytedance.sdk.openadsdk.core.model.AdData p0, com.bytedance.sdk.openadsdk.core.model.AdResultHandler p1) {}
  public void onError(int p0, String p1) {}
  public boolean isVideoPreloadEnabled(String p0) { return false; }
  public boolean isPreloadAllowed() { return false; }
  public void reportLoadSuccess(com.bytedance.sdk.openadsdk.core.model.AdModel p0, Object p1, com.bytedance.sdk.openadsdk.utils.TimeUtils p2) {}
  public void reportLoadDuration(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, long p2) {}
  public Object getVideoCacheDir() { return null; }
  public void reportLoadSuccess(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, com.bytedance.sdk.openadsdk.utils.TimeUtils p2) {}
  public void preload(Object p0, Object p1) {}
  public Object getVideoUrl() { return null; }
  public void setCacheFlag(int p0) {}
  public boolean isEmpty() { return false; }
}
