// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class PlayableLoadingView extends android.widget.FrameLayout {
  public PlayableLoadingView(android.content.Context p0) { super(p0); }
  public void show() {}
  public void hide() {}
  public boolean isShown() { return false; }
  public boolean hasReported() { return false; }
  public long getDisplayDuration() { return 0; }
  public void setProgress(int p0) {}
  public Object getPlayView() { return null; }
}
