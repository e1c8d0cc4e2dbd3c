// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.ZipUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class ZipUtils {
  public ZipUtils() {}
  public static void unzip(String p0, String p1) {}
}
