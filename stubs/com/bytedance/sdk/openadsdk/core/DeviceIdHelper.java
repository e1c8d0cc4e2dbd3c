// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.DeviceIdHelper, which this copy lacks: only the members its
// callers use; the device id is a random id made once for this install and kept in the SDK's own store (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.multipro.data.MultiProcessSp;

public class DeviceIdHelper {
  public DeviceIdHelper() {}
  public static synchronized String getDeviceId(android.content.Context p0) {
    if (AppContext.getContext() == null) return null;
    String id = MultiProcessSp.getString("device", "device_id", null);
    if (id == null) {
      id = java.util.UUID.randomUUID().toString();
      MultiProcessSp.putString("device", "device_id", id);
    }
    return id;
  }
  public static String getDeviceId() { return getDeviceId(com.bytedance.sdk.openadsdk.core.AppContext.getContext()); }
  /** The device's maker and model. */
  public static String getDeviceInfo(android.content.Context context) { return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL; }
}
