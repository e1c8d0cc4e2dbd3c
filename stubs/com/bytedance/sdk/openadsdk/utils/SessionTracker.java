// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.SessionTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class SessionTracker {
  public SessionTracker() {}
  public static long getSessionStart() { return 0; }
  public static void clearSession() {}
  public static Object getSessionJson() { return null; }
  public static String getSessionTag() { return null; }
}
