// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class TwoSemicirclesView extends android.view.View {
  public TwoSemicirclesView(android.content.Context p0) { super(p0); }
  public android.graphics.Paint getPaintTwo() { return null; }
  public void setPaintTwo(android.graphics.Paint p0) {}
  public void setRadius(Object p0) {}
}
