// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.TimeUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class TimeUtils {
  public Object offset;
  public TimeUtils() {}
  public static com.bytedance.sdk.openadsdk.utils.TimeUtils now() { return null; }
  public long elapsed() { return 0; }
  public long getElapsed() { return 0; }
}
