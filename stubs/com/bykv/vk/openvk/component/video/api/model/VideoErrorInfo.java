// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.model;

public class VideoErrorInfo {
  public VideoErrorInfo() {}
  public int getWidth() { return 0; }
  public int getHeight() { return 0; }
  public String getUrl() { return null; }
  public int code;
  public String message;
  public String extra;
  public int getCode() { return code; }
  public String getMessage() { return message; }
  public String getExtra() { return extra; }
}
