// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.UrlUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class UrlUtils {
  public UrlUtils() {}
  public static boolean isValidUrl(Object p0) { return false; }
}
