// Stand-in for the ad SDK's bitmap helper (com.bytedance.sdk.component.utils.BitmapUtils): a bitmap's bytes (pangle-core).
package com.bytedance.sdk.component.utils;

public class BitmapUtils {
  public BitmapUtils() {}
  /** The bitmap as PNG bytes. */
  public static byte[] bitmapToBytes(android.graphics.Bitmap bitmap) {
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }
}
