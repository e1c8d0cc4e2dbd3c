// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.Md5Utils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class Md5Utils {
  public Md5Utils() {}
  public static String md5(String p0) { return null; }
}
