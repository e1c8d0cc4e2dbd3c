// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.TimeUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class TimeUtils {
  private static com.bytedance.sdk.openadsdk.utils.TimeUtils shared;
  public Object offset;
  public TimeUtils() {}
  public static com.bytedance.sdk.openadsdk.utils.TimeUtils now() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.utils.TimeUtils()) : shared; }
  public long elapsed() { return 0; }
  public long getElapsed() { return 0; }
}
