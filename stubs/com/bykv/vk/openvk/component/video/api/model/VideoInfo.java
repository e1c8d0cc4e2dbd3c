// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.model.VideoInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoInfo {
  public VideoInfo() {}
  public String getSecondPageUrl() { return null; }
  public static String getVideoCacheKey() { return null; }
}
