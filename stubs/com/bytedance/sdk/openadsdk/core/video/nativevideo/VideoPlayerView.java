// Stand-in for the ad SDK's video player views (com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoPlayerView,
// not in the copy): it puts its layout into the controller's container and keeps what the controller shows (loading,
// cover, progress, play button, paused look); the SDK's views and render surface are not rebuilt (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.api.renderview.VideoRenderSurface;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController;

public class VideoPlayerView {
  public final Context context;
  public final View layout;
  public final AdModel adModel;
  public BaseVideoController controller;
  public boolean loading;
  public boolean pausedUi;
  public boolean playButtonShown;
  public int coverVisibility;
  public int progressVisibility;
  public long progress;
  public long total;
  public int percent;

  public VideoPlayerView(Context context, View layout, boolean useTexture, int gravity, AdModel adModel, BaseVideoController controller) {
    this.context = context;
    this.layout = layout;
    this.adModel = adModel;
    this.controller = controller;
  }

  public void setController(BaseVideoController controller) { this.controller = controller; }

  /** The SDK's render view: the stand-in player draws nothing, so there is none. */
  public VideoRenderSurface getRenderSurface() { return null; }

  public void attachContainer(ViewGroup container) {
    if (container != null && layout.getParent() == null) {
      container.addView(layout);
    }
  }

  public void showLoading() { loading = true; }

  public void hideLoading() { loading = false; }

  public void setCoverVisibility(int visibility) { coverVisibility = visibility; }

  public void setProgressVisibility(int visibility) { progressVisibility = visibility; }

  public void resetUi() {
    loading = false;
    pausedUi = false;
  }

  public void prepareUi() { progress = 0; }

  public void hideEndCard() {}

  public void hideReplay() {}

  public void setVideoSize(int width, int height) {}

  public void updatePlayButton(boolean show, boolean animate) { playButtonShown = show; }

  public void showPausedUi() { pausedUi = true; }

  public void updateProgress(long progress, long total) {
    this.progress = progress;
    this.total = total;
  }

  public void updateProgressPercent(int percent) { this.percent = percent; }

  public void releaseView() {
    if (layout.getParent() instanceof ViewGroup) {
      ((ViewGroup) layout.getParent()).removeView(layout);
    }
  }
}
