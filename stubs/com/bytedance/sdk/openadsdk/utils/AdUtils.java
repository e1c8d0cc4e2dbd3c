// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AdUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AdUtils {
  public AdUtils() {}
  public static String getEventTag(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static int getRegionType() { return 0; }
  public static void logError(String p0) {}
  public static Object getAppVersion(Object p0) { return null; }
  public static class IntentResolution {
    public IntentResolution() {}
  }
}
