// Stand-in for the ad SDK's video player API (com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi): the
// listener a player or video controller is handed: told of a play's progress, end, error and buffering timeout (pangle-core).
package com.bykv.vk.openvk.component.video.api.player;

public interface VideoPlayerApi {
    interface VideoCallback {
        void onProgressUpdate(long current, long total);

        void onPlayComplete(long played, int percent);

        void onPlayError(long played, int percent);

        void onBufferingTimeout();
    }
}
