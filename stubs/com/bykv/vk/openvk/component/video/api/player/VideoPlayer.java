// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.api.player.VideoPlayer, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.api.player;

public class VideoPlayer {
  public VideoPlayer() {}
}
