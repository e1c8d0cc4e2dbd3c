// Stand-in for the ad SDK's last-session store (com.bytedance.sdk.openadsdk.utils.SessionTracker, not in the copy):
// the ad shown last, its start time and event tag, kept in memory (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class SessionTracker {
  private static long start;
  private static String json;
  private static String tag;

  public static synchronized long getSessionStart() { return start; }

  public static synchronized String getSessionJson() { return json; }

  public static synchronized String getSessionTag() { return tag; }

  public static synchronized void clearSession() {
    start = 0L;
    json = null;
    tag = null;
  }
}
