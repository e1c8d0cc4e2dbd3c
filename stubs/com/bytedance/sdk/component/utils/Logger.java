// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.Logger, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class Logger {
  public Logger() {}
  public static void debug(String p0, String p1) {}
  public static Object warn(String p0, String p1) { return null; }
  public static void warn(String p0) {}
  public static Object error(String p0, String p1) { return null; }
  public static void debug(String p0, String p1, String p2, String p3, Integer p4) {}
  public static void e(String p0, String p1) {}
}
