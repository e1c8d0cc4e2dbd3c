// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.Video, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class Video {
  public Video() {}
  public static Object getVideoUrl() { return null; }
  public static void setCacheFlag(int p0) {}
  public static Object getVideoSize() { return null; }
  public static Object getCacheFlag() { return null; }
  public static Object getUrl() { return null; }
}
