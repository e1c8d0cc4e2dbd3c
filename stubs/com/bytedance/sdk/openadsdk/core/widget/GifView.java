// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.widget.GifView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public class GifView extends android.widget.ImageView {
  public GifView(android.content.Context p0) { super(p0); }
  public void setAdjustViewBounds(boolean p0) {}
  public void setBackgroundColor(int p0) {}
  public void setGifData(byte[] p0, boolean p1) {}
  public void setRepeatConfig(boolean p0) {}
  public void setImageDrawable(android.graphics.drawable.Drawable p0) {}
  public static void setScaleType(Object p0) {}
  public static void setGifResource(int p0, boolean p1) {}
}
