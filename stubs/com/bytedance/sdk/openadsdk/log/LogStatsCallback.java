// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.log.LogStatsCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.log;

public class LogStatsCallback {
  public LogStatsCallback() {}
  public com.bytedance.sdk.openadsdk.log.stats.LogStats getLogStats() throws Exception { return null; }
  public com.com.bytedance.overseas.sdk.click.JumpHandler create() { return new com.com.bytedance.overseas.sdk.click.JumpHandler(); }
  public Object report(String p0, boolean p1, com.bytedance.sdk.openadsdk.log.LogStatsCallback p2) { return null; }
  public void setEnabled(boolean p0) {}
  public void resetDebugMode() {}
  public Object report(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0) { return null; }
  public Object report(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0, boolean p1) { return null; }
  public boolean isThreadPoolStatsEnabled() { return false; }
  public void reportEventWithValue(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, int p2, org.json.JSONObject p3) {}
  public void reportEventWithValue(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, long p2, org.json.JSONObject p3) {}
  public static class JsBridge {
    public JsBridge() {}
  }
}
