// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.view.RatioImageView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.view;

public class RatioImageView extends android.widget.ImageView {
  public RatioImageView(android.content.Context p0) { super(p0); }
  public void setRatio(float p0) {}
  public void setId(int p0) {}
  public void setScaleType(Object p0) {}
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
}
