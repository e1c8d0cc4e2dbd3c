// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.event.video.stats.VideoReport, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

public class VideoReport<T0> {
  public VideoReport() {}
  public boolean isPreload() { return false; }
  public CharSequence getTag() { return null; }
  public org.json.JSONObject getJson() { return null; }
  public Object getStats() { return null; }
  public com.bytedance.sdk.openadsdk.core.model.AdModel getAdModel() { return new com.bytedance.sdk.openadsdk.core.model.AdModel(); }
  public void setPreload(boolean p0) {}
}
