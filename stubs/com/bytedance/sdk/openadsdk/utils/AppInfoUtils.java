// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AppInfoUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AppInfoUtils {
  public AppInfoUtils() {}
  /** The app's cache folder. */
  public static String getCachePath() { return com.bytedance.sdk.openadsdk.CacheDirFactory.getRootDir(); }
}
