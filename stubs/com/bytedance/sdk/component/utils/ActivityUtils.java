// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.ActivityUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class ActivityUtils {
  public ActivityUtils() {}
  public static void startActivity(Object p0, android.content.Intent p1, Object p2) {}
}
