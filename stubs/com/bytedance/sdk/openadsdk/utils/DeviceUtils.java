// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.DeviceUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class DeviceUtils {
  public DeviceUtils() {}
  public static int getCurrentVolume() { return 0; }
  public static int getMaxVolume() { return 0; }
}
