// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.stats;

public class LandingPageTracker extends com.bytedance.sdk.openadsdk.report.stats.BaseLoadTracker {
  public LandingPageTracker() {}
  public void markStart() {}
  public void setFinished(boolean p0) {}
  public void report() {}
  public void onError(org.json.JSONObject p0) {}
  public void onHtmlIntercepted(String p0, long p1, long p2, int p3) {}
  public void onImageIntercepted(String p0, long p1, long p2, int p3) {}
}
