// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoErrorInfo {
  public VideoErrorInfo() {}
  public Object getWidth() { return null; }
  public Object getHeight() { return null; }
  public Object getUrl() { return null; }
  public int getCode() { return 0; }
  public int getMessage() { return 0; }
  public Object getExtra() { return null; }
}
