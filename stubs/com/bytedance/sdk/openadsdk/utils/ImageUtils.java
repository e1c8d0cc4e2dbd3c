// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ImageUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ImageUtils {
  public ImageUtils() {}
  public static android.graphics.drawable.Drawable decodeDrawable(byte[] p0, int p1) { return null; }
}
