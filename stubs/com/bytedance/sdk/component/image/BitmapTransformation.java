// Stand-in for the ad SDK class com.bytedance.sdk.component.image.BitmapTransformation, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class BitmapTransformation {
  public BitmapTransformation() {}
  public android.graphics.Bitmap transform(android.graphics.Bitmap p0) { return null; }
}
