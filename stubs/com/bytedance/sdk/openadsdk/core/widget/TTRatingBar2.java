// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.TTRatingBar2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class TTRatingBar2 extends android.widget.LinearLayout {
  public TTRatingBar2(android.content.Context p0) { super(p0); }
  public TTRatingBar2(android.content.Context p0, Object p1) { super(p0); }
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
}
