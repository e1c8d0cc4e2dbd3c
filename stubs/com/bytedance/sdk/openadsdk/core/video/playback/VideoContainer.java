// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.playback;

public class VideoContainer {
  public VideoContainer() {}
  public void pauseVideo() {}
  public void restoreState(android.os.Bundle p0) {}
  public void onAdClicked() {}
}
