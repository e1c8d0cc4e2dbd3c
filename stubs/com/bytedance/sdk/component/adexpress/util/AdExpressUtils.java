// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.util.AdExpressUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.util;

public class AdExpressUtils {
  public AdExpressUtils() {}
  public static boolean shouldResizeContainer(Object p0) { return false; }
}
