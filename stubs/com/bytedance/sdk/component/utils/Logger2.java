// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.Logger2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class Logger2 {
  public Logger2() {}
  public static void e(String p0, String p1) {}
  public static Object logError(String p0, Object p1) { return null; }
  public static Object error(String p0, String p1, Object p2) { return null; }
  public static Object info(String p0, String p1) { return null; }
  public static void logInfo(String p0, String p1, String p2) {}
  public static void debug(String p0, String p1) {}
  public static Object logWarning(String p0, String p1, String p2) { return null; }
  public static Object error(String p0, String p1) { return null; }
  public static void logWarn(String p0) {}
  public static void info(String p0, String p1, Object p2) {}
  public static Object info(String p0, String p1, org.json.JSONException p2) { return null; }
  public static void logException(String p0, String p1, Object p2) {}
  public static Object logException(String p0, String p1, Throwable p2) { return null; }
  public static void logException(String p0, String p1, Exception p2) {}
  public static void logMessage(String p0) {}
  public static void log(String p0, String p1) {}
  public static void d(String p0) {}
  public static void log(String p0) {}
  public static void warn(String p0, String p1) {}
  public static void logInfo(String p0, String p1) {}
  public static void warn(String p0, String p1, Object p2) {}
  public static void warn(String p0, String p1, org.json.JSONException p2) {}
  public static void logDebug(String p0, String p1) {}
  public static void error(String p0, String p1, Throwable p2) {}
  public static Object d(String p0, String p1, String p2) { return null; }
  public static void c(String p0, String p1) {}
  public static void c(String p0, String p1, Throwable p2) {}
  public static void logDetail(String p0, String p1, String p2) {}
  public static void logThrowable(String p0, Throwable p1) {}
  public static void logError(String p0, Throwable p1) {}
  public static Object debug(String p0, String p1, String p2) { return null; }
  public static void info(String p0) {}
  public static void log(String p0, String p1, org.json.JSONException p2) {}
}
