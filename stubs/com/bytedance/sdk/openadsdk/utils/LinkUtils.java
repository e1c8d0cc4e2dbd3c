// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.LinkUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class LinkUtils {
  public LinkUtils() {}
  public static Object appendCommonParams(String p0) { return null; }
}
