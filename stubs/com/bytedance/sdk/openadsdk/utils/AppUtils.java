// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AppUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AppUtils {
  public AppUtils() {}
  public static String createRequestId() { return null; }
  public static Object createRecordId() { return null; }
  public static String generateTrackId() { return null; }
}
