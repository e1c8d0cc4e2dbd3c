// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ugeno.BitmapCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno;

public class BitmapCallback {
  public BitmapCallback() {}
  public void onBitmapLoaded(android.graphics.Bitmap p0) {}
}
