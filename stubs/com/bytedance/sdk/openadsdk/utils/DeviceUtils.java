// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.DeviceUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class DeviceUtils {
  public static Object AudioInfoReceiver;
  public DeviceUtils() {}
  public static int getCurrentVolume() { return 0; }
  public static int getMaxVolume() { return 0; }
  public static int getVolume() { return 0; }
  public static int getStatus() { return 0; }
  public static long getDeviceId() { return 0; }
  public static boolean isSpecialDeviceType(android.content.Context p0) { return false; }
  public static boolean isAlternateDeviceType(android.content.Context p0) { return false; }
  public static int getLevel() { return 0; }
  public static boolean isEnabled() { return false; }
  public static boolean isTv() { return false; }
  public static Object getDeviceJson(Object p0) { return null; }
}
