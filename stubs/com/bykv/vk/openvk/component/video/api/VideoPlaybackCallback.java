// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.VideoPlaybackCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api;

public class VideoPlaybackCallback {
  public VideoPlaybackCallback() {}
}
