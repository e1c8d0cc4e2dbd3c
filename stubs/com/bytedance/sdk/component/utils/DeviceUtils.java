// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.DeviceUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class DeviceUtils {
  public DeviceUtils() {}
  public static int getOrientation(Object p0) { return 0; }
}
