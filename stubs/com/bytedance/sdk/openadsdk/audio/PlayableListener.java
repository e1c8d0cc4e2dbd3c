// Stand-in for the ad SDK's playable play listener (com.bytedance.sdk.openadsdk.audio.PlayableListener, not in the copy): told when a playable starts, plays and ends (pangle-core).
package com.bytedance.sdk.openadsdk.audio;

public interface PlayableListener {
    void onPlayStart();

    void onPlayEnd();

    void onPlayProgress(int playedDuration);
}
