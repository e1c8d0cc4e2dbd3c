// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.customview.PAGLinearLayout, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGLinearLayout extends android.widget.LinearLayout {
  public PAGLinearLayout(android.content.Context p0) { super(p0); }
  public void setGravity(int p0) {}
  public void setOrientation(int p0) {}
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
  public void addView(Object p0) {}
  public void addView(com.bytedance.sdk.openadsdk.core.customview.PAGTextView p0) {}
  public void addView(com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2 p0) {}
  public void addView(com.bytedance.sdk.openadsdk.core.customview.PAGLinearLayout p0) {}
}
