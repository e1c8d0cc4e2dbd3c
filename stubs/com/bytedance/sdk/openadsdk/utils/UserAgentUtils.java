// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.UserAgentUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class UserAgentUtils {
  public UserAgentUtils() {}
  public static Object getUserAgent(Object p0, int p1) { return null; }
}
