// Stand-in for the ad SDK's video player (com.bytedance.sdk.openadsdk.core.video.playback.VideoPlayer, not in the
// copy; a player engine is not rebuilt): it decodes nothing, keeps the position and state it is given, and
// tells its listener, as the SDK's player would, when it is prepared, playing, paused and released (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.playback;

import com.bykv.vk.openvk.component.video.api.VideoPlaybackCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController;

public class VideoPlayer implements VideoPlaybackCallback {
  public interface PlayerListener {
    void onLoad(VideoPlaybackCallback player);

    void onStart(VideoPlaybackCallback player);

    void onPause(VideoPlaybackCallback player);

    void onResume(VideoPlaybackCallback player);

    void onStop(VideoPlaybackCallback player, int reason);

    void onProgress(VideoPlaybackCallback player, long currentDuration, long cacheDuration);

    void onError(VideoPlaybackCallback player, VideoErrorInfo errorInfo);

    void onCleared(VideoPlaybackCallback player);

    void onPrepared(VideoPlaybackCallback player, int width, int height, int bufferingDuration);

    void onSizeReady(int width, int height);

    void onDurationChanged(VideoPlaybackCallback player, long totalDuration);

    void onBufferingChanged(VideoPlaybackCallback player, boolean playing);

    void onVideoSizeChanged(VideoPlaybackCallback player, int width, int height);

    void onVolumeChanged(VideoPlaybackCallback player, int volume);
  }

  private PlayerListener listener;
  private boolean prepared;
  private boolean playing;
  private boolean paused;
  private long position;

  public void setPlayerListener(PlayerListener listener) { this.listener = listener; }

  /** The task to play. */
  public void setPlayOption(VideoTask task) {}

  public void setVideoConfig(BaseVideoController.PlayConfig config) {}

  /** The player's kind: the stand-in is the one kind (0). */
  public int getPlayerMode() { return 0; }

  public void setResumeMode(int mode) {}

  /** Prepares the task's video once, then plays from the position if asked to. */
  public void start(boolean firstStart, long position, boolean autoPlay) {
    this.position = position;
    if (!prepared) {
      prepared = true;
      listener.onPrepared(this, getVideoWidth(), getVideoHeight(), 0);
    }
    if (autoPlay && !playing) {
      playing = true;
      paused = false;
      listener.onResume(this);
    }
  }

  public void pause() {
    if (playing) {
      playing = false;
      paused = true;
      listener.onPause(this);
    }
  }

  public void release() {
    playing = false;
    paused = false;
    listener.onCleared(this);
  }

  public boolean isPlaying() { return playing; }

  public boolean isPaused() { return paused; }

  public long getPosition() { return position; }

  /** The decoded video's size: nothing is decoded, so none. */
  public int getVideoWidth() { return 0; }

  public int getVideoHeight() { return 0; }
}
