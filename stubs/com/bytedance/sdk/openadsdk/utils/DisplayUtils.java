// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.DisplayUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class DisplayUtils {
  public DisplayUtils() {}
  public static Object getDisplayInfo(android.content.Context p0) { return null; }
}
