// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.FullInteractionStyleView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class FullInteractionStyleView extends android.widget.FrameLayout {
  public FullInteractionStyleView(android.content.Context p0) { super(p0); }
  public void setIsMute(boolean p0) {}
  public android.widget.FrameLayout getVideoContainer() { return null; }
  public android.view.View getInteractionStyleRootView() { return null; }
}
