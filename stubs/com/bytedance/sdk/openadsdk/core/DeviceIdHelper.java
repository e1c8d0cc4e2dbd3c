// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.DeviceIdHelper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class DeviceIdHelper {
  public DeviceIdHelper() {}
  public static String getDeviceId(android.content.Context p0) { return null; }
  public static String getDeviceId() { return getDeviceId(com.bytedance.sdk.openadsdk.core.AppContext.getContext()); }
  /** The device's maker and model. */
  public static String getDeviceInfo(android.content.Context context) { return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL; }
}
