// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRoundRectImageView extends android.widget.ImageView {
  public TTRoundRectImageView(android.content.Context p0) { super(p0); }
  public void setAnimation(android.view.animation.Animation p0) {}
  public void setVisibility(int p0) {}
  public void setBackgroundColor(int p0) {}
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
  public void setId(int p0) {}
}
