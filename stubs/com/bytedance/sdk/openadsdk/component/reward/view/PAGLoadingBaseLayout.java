// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class PAGLoadingBaseLayout extends android.widget.FrameLayout {
  public PAGLoadingBaseLayout(android.content.Context p0) { super(p0); }
  public Object getLoadingIcon() { return null; }
  public Object getLoadingAppName() { return null; }
  public Object getLoadingProgressBar() { return null; }
  public Object getLoadingProgressNumber() { return null; }
  public Object getLoadingLogo() { return null; }
  public Object getWaveContainer() { return null; }
  public Object getInnerCircle() { return null; }
  public Object getOuterCircle() { return null; }
}
