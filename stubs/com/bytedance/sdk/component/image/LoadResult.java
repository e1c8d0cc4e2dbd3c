// Stand-in for the ad SDK class com.bytedance.sdk.component.image.LoadResult, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public class LoadResult<T0> extends com.bytedance.sdk.component.image.ImageResult<android.graphics.Bitmap> {
  public LoadResult() {}
  public int getSize() { return 0; }
  public boolean isFromCache() { return false; }
}
