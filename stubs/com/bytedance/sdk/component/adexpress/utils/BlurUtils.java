// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.utils.BlurUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.utils;

public class BlurUtils {
  public BlurUtils() {}
  public static android.graphics.Bitmap blur(Object p0, android.graphics.Bitmap p1, int p2) { return null; }
}
