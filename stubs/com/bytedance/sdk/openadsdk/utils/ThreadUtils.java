// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ThreadUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ThreadUtils {
  public ThreadUtils() {}
  public static Object runOnUiThread(Runnable p0) { return null; }
}
