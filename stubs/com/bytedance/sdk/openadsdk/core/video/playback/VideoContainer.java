// Stand-in for the ad SDK's full-screen ad screen interface (com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer):
// the screen is told when its ad is clicked (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.playback;

public interface VideoContainer {
    void onAdClicked();

    void onClickAction();

    default void pauseVideo() {}

    default void restoreState(android.os.Bundle state) {}
}
