// Stand-in for the video SDK's player type (com.bykv.vk.openvk.component.video.api.VideoPlaybackCallback, not in the
// copy): the player a listener is told about; nothing is called on it (pangle-core).
package com.bykv.vk.openvk.component.video.api;

public interface VideoPlaybackCallback {
}
