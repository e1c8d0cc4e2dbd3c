// Stand-in for the ad SDK class com.bytedance.sdk.component.image.ImageResult, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class ImageResult<T0> {
  public ImageResult() {}
  public android.graphics.Bitmap getData() { return null; }
  public boolean isGif() { return false; }
}
