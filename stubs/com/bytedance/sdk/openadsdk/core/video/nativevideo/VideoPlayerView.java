// Stand-in for the ad SDK's video player views (com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoPlayerView,
// not in the copy): it puts its layout into the controller's container and keeps whether the
// controller shows the play button; the SDK's views and render surface are not rebuilt (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.component.video.api.renderview.VideoRenderSurface;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.video.base.BaseVideoController;

public class VideoPlayerView {
  public final View layout;
  public boolean playButtonShown;

  public VideoPlayerView(Context context, View layout, boolean useTexture, int gravity, AdModel adModel, BaseVideoController controller) {
    this.layout = layout;
  }

  public void setController(BaseVideoController controller) {}

  /** The SDK's render view: the stand-in player draws nothing, so there is none. */
  public VideoRenderSurface getRenderSurface() { return null; }

  public void attachContainer(ViewGroup container) {
    if (container != null && layout.getParent() == null) {
      container.addView(layout);
    }
  }

  public void showLoading() {}

  public void hideLoading() {}

  public void setCoverVisibility(int visibility) {}

  public void setProgressVisibility(int visibility) {}

  public void resetUi() {}

  public void prepareUi() {}

  public void hideEndCard() {}

  public void hideReplay() {}

  public void setVideoSize(int width, int height) {}

  public void updatePlayButton(boolean show, boolean animate) { playButtonShown = show; }

  public void showPausedUi() {}

  public void updateProgress(long progress, long total) {}

  public void updateProgressPercent(int percent) {}

  public void releaseView() {
    if (layout.getParent() instanceof ViewGroup) {
      ((ViewGroup) layout.getParent()).removeView(layout);
    }
  }
}
