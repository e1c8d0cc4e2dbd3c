// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.EventReporter, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class EventReporter {
  public static Object GeckoReporter;
  public EventReporter() {}
  public static Object reportShow(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, Object p3) { return null; }
  public static Object reportDuration(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, Object p3, long p4) { return null; }
  public static Object reportEvent(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, org.json.JSONObject p3) { return null; }
  public void sendEvent(String p0, org.json.JSONObject p1) {}
}
