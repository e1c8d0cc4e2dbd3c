// Stand-in for the ad SDK class com.bytedance.sdk.component.image.ResultListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public interface ResultListener<T0> {
  default void onSuccess(com.bytedance.sdk.component.image.ImageResult<android.graphics.Bitmap> p0) {}
  default void onFailure(int p0, String p1, Throwable p2) {}
  default void loadBitmap(String p0, com.bytedance.sdk.openadsdk.core.ugeno.BitmapCallback p1) {}
  default void onFailed(int p0, String p1, Throwable p2) {}
  default boolean config(Object p0) { return false; }
  default Object fetch(com.bytedance.sdk.component.image.ResultListener p0) { return null; }
}
