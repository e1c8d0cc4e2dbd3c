// Stand-in for the ad SDK class com.bytedance.sdk.component.executor.NamedRunnable, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.executor;

public class NamedRunnable {
  public Object ComponentManager;
  public Object ThreadPools;
  public Object VideoCacheManager;
  public NamedRunnable() {}
  public NamedRunnable(String p0) {}
  public void run() {}
  public void reportLandingPage(com.bytedance.sdk.openadsdk.core.model.AdModel p0) {}
  public Object reportWithExtra(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, org.json.JSONObject p3) { return null; }
  public Object tag(String p0) { return null; }
  public void record(String p0, long p1) {}
  public Object category(String p0) { return null; }
  public void release() {}
  public Object getAbsolutePath() { return null; }
  public void delete() {}
  public void reportFailure(com.bytedance.sdk.openadsdk.report.video.model.ReportEntry<com.bytedance.sdk.openadsdk.b.stats.TaggedStats> p0) {}
  public void reportStart(com.bytedance.sdk.openadsdk.report.video.model.ReportEntry<com.bytedance.sdk.openadsdk.b.stats.KeyValueStats> p0) {}
  public Object getNativeAdType() { return null; }
  public boolean isReportEnabled() { return false; }
  public String value(Object p0) { return null; }
  public boolean isSecurityEnabled() { return false; }
  public Object getAdConfig(String p0) { return null; }
  public com.bytedance.sdk.openadsdk.core.settings.SettingsConfig getSettingsConfig() { return new com.bytedance.sdk.openadsdk.core.settings.SettingsConfig(); }
  public static class UrlRequest {
    public UrlRequest() {}
  }
  public static class VideoTask {
    public VideoTask() {}
  }
}
