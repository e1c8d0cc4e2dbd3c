// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AppInfoUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AppInfoUtils {
  public AppInfoUtils() {}
  public static String getCachePath() { return null; }
}
