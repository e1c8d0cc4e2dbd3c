// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.NetworkUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class NetworkUtils {
  public NetworkUtils() {}
  public static boolean isNetworkAvailable(android.content.Context p0) { return false; }
  public static int getNetworkType(Object p0) { return 0; }
  public static Object getNetworkName(Object p0) { return null; }
}
