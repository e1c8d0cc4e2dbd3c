// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.controller.VideoClickHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.controller;

public class VideoClickHandler {
  public VideoClickHandler() {}
}
