// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.PAGLogoView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class PAGLogoView extends android.widget.TextView {
  public PAGLogoView(android.content.Context p0) { super(p0); }
  public Object setOnClickListener(Object p0) { return null; }
  public void setId(int p0) {}
  public void setPadding(int p0, int p1, int p2, int p3) {}
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
  public void setGravity(int p0) {}
}
