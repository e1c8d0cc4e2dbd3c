// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.log.LogStatsCallback, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.log;

public class LogStatsCallback {
  public LogStatsCallback() {}
  public com.bytedance.sdk.openadsdk.log.stats.LogStats getLogStats() { return null; }
  public Object create() { return null; }
  public Object report(String p0, boolean p1, com.bytedance.sdk.openadsdk.log.LogStatsCallback p2) { return null; }
  public void setEnabled(boolean p0) {}
  public void resetDebugMode() {}
  public Object report(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0) { return null; }
  public Object report(com.bytedance.sdk.openadsdk.log.LogStatsCallback p0, boolean p1) { return null; }
  public boolean isThreadPoolStatsEnabled() { return false; }
  public static class JsBridge {
    public JsBridge() {}
  }
}
