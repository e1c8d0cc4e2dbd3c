// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.ICacheDir, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public class ICacheDir {
  public ICacheDir() {}
  /** The SDK's cache root: the app's cache folder. */
  public static String getRootDir() { return com.bytedance.sdk.openadsdk.CacheDirFactory.getRootDir(); }
  public String getVideoCacheDir() { return new java.io.File(getRootDir(), "video").getPath(); }
  /** Whether the task's video file is in its cache folder. */
  public boolean isCached(com.bykv.vk.openvk.component.video.api.model.VideoTask task) { return cacheFile(task).isFile(); }
  /** How many bytes of the task's video are cached. */
  public long getCachedSize(com.bykv.vk.openvk.component.video.api.model.VideoTask task) { return cacheFile(task).length(); }
  private static java.io.File cacheFile(com.bykv.vk.openvk.component.video.api.model.VideoTask task) {
    return new java.io.File(String.valueOf(task.getUrl()), String.valueOf(task.getCacheFileName()));
  }
}
