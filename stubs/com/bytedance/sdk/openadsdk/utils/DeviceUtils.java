// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.DeviceUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class DeviceUtils {
  public DeviceUtils() {}
  public static int getCurrentVolume() { return 0; }
  public static int getMaxVolume() { return 0; }
  /** Whether the app runs on a television, by the system's UI mode. */
  public static boolean isTv() {
    android.content.Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
    android.app.UiModeManager manager = context == null ? null : (android.app.UiModeManager) context.getSystemService(android.content.Context.UI_MODE_SERVICE);
    return manager != null && manager.getCurrentModeType() == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
  }
  /** The time the activity states are reported at (ActivityTracker.getStateJson reads it as the report time). */
  public static long getDeviceId() { return System.currentTimeMillis(); }
  public static org.json.JSONObject getDeviceJson(android.content.Context context) { return new org.json.JSONObject(); }
  /** The battery: its charging status, level (0..1) and saver mode are not read here. */
  public static int getStatus() { return 0; }
  public static float getLevel() { return 0f; }
  public static boolean isEnabled() { return false; }
  public static boolean isSpecialDeviceType(android.content.Context context) { return isTv(); }
  public static boolean isAlternateDeviceType(android.content.Context context) { return false; }

  /** Where the reward screen registers for volume changes: no system volume broadcast reaches the stand-in. */
  public static class AudioInfoReceiver {
    public static void register(com.bytedance.sdk.openadsdk.jsbridge.VolumeChangeListener listener) {}
    public static void unregister(com.bytedance.sdk.openadsdk.jsbridge.VolumeChangeListener listener) {}
    public static void addListener(com.bytedance.sdk.openadsdk.audio.AudioListener listener) {}
    public static void removeListener(com.bytedance.sdk.openadsdk.audio.AudioListener listener) {}
  }
}
