// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.customview.PAGTextView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGTextView extends android.widget.TextView {
  public PAGTextView(android.content.Context p0) { super(p0); }
  public android.view.ViewGroup.LayoutParams getLayoutParams() { return null; }
  public void setLayoutParams(android.view.ViewGroup.LayoutParams p0) {}
  public void setText(String p0) {}
  public void setEllipsize(Object p0) {}
  public void setMaxWidth(int p0) {}
  public void setSingleLine(boolean p0) {}
  public void setTextSize(int p0) {}
  public void setGravity(int p0) {}
  public void setBackground(android.graphics.drawable.Drawable p0) {}
  public void setId(int p0) {}
  public void setMinWidth(int p0) {}
}
