// Stand-in for the ad SDK's video player API (com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi): the
// listener a player is handed; nothing in the copy calls on it (pangle-core).
package com.bykv.vk.openvk.component.video.api.player;

public interface VideoPlayerApi {
    interface VideoCallback {
    }
}
