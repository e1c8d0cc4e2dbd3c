// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.preload.PreloadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.preload;

public interface PreloadListener {
  default void preload(android.content.Context p0, Object p1, Object p2) {}
  public static class PreloadCallback {
    public PreloadCallback() {}
    public void onSuccess(Object p0, int p1) {}
    public void onFinished(Object p0, int p1) {}
    public void onFailure(Object p0, int p1, String p2) {}
    public void onProgress(Object p0, int p1) {}
    public void onError(Object p0, int p1, String p2) {}
    public void onFinish(Object p0, int p1) {}
  }
}
