// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi.VideoCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi;

public class VideoCallback {
  public VideoCallback() {}
}
