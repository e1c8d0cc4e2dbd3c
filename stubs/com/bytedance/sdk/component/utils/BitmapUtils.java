// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.BitmapUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class BitmapUtils {
  public BitmapUtils() {}
  public static byte[] bitmapToBytes(android.graphics.Bitmap p0) { return null; }
}
