// Stand-in for the ad SDK's base video controller (com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController,
// not in the copy): the state a controller shares with its player and views (the player, its views and container,
// the task, positions, the play config and the video callback), and the plain steps the native controller calls:
// play from a position, pause, restart, and hand the play progress to the progress tracker (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.api.controller.VideoClickHandler;
import com.bykv.vk.openvk.component.video.api.model.VideoErrorInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi;
import com.bykv.vk.openvk.component.video.util.VideoUtils;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoPlayerView;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoPlayer;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseVideoController {
  /** How the video is shown: its scene (1 feed, 2 full screen, 4 live) and the player's kind. */
  public static class PlayConfig {
    public int sceneType;
    public int playerMode;
  }

  public final String tag = getClass().getSimpleName();
  public final AdModel adModel;
  public final ViewGroup containerView;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final PlayConfig videoConfig = new PlayConfig();
  public final AtomicBoolean started = new AtomicBoolean(false);
  public VideoPlayer player;
  public VideoPlayerView playerView;
  public VideoPlayerApi.VideoCallback videoCallback;
  public PlayProgressTracker cachedAdListener;
  public VideoTask videoTask;
  public long duration;
  public long totalDuration;
  public long maxDuration;
  public boolean localVideo;
  public boolean autoPlay = true;
  public boolean stateFlag;
  public boolean completed;

  public BaseVideoController(Context context, AdModel adModel, ViewGroup containerView) {
    this.adModel = adModel;
    this.containerView = containerView;
  }

  public abstract boolean isNativeController();

  public abstract void destroy();

  public abstract void resume();

  public abstract void release();

  public abstract boolean play(VideoTask task);

  public abstract void stop(boolean mute, int playLocation);

  public abstract void onVideoClick(VideoClickHandler handler, View view);

  public void setVideoTask(VideoTask task) {
    videoTask = task;
    localVideo = task.isLocalPlayable();
  }

  /** What the player is told to play: the task. */
  public VideoTask getPlayOption() { return videoTask; }

  /** Runs once the render surface is ready: the stand-in views have none to wait for, so at once. */
  public void runWhenReady(Runnable runnable) { runnable.run(); }

  public void onPlayerCreated() { started.set(true); }

  public void playFrom(long position) {
    if (player != null) {
      player.start(false, position, autoPlay);
    }
  }

  public void restartPlayback() { playFrom(0); }

  public void pause() {
    if (player != null) {
      player.pause();
    }
  }

  public void resetPlayState() {
    duration = 0;
    completed = false;
  }

  public long getCurrentPosition() { return player != null ? player.getPosition() : duration; }

  public long getPlayedPosition() { return duration; }

  /** Whether playback had started when it paused. */
  public boolean getPauseInfo() { return started.get(); }

  public void reportProgress(PlayProgressTracker tracker) {
    if (tracker != null && totalDuration > 0) {
      tracker.trackProgress(System.currentTimeMillis(), duration / (float) totalDuration);
    }
  }

  /** The SDK's play state report is not rebuilt: nothing is sent. */
  public void reportPlayState(PlayProgressTracker tracker) {}

  public void notifyPlayComplete() {
    completed = true;
    if (videoCallback != null) {
      videoCallback.onPlayComplete(duration, VideoUtils.calcPercent(duration, totalDuration));
    }
  }

  /** Nothing of the base listens for a resume. */
  public void notifyResumed() {}

  /** The SDK's error report is not rebuilt: nothing is sent. */
  public void handleError(VideoErrorInfo errorInfo) {}
}
