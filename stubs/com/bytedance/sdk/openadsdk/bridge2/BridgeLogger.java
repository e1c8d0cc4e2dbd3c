// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.BridgeLogger, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public class BridgeLogger {
  public BridgeLogger() {}
  public static void logError(String p0, String p1, Throwable p2) {}
  public static void log(String p0, String p1, Throwable p2) {}
  public static void log(String p0, String p1) {}
  public static class LogListener {
    public LogListener() {}
    public void log(String p0, String p1) {}
    public void logError(String p0, String p1, Throwable p2) {}
  }
  public static void setLogListener(LogListener listener) {}
}
