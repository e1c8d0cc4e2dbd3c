// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.stats.VideoReportData, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.stats;

public class VideoReportData {
  public VideoReportData() {}
  public VideoReportData(long p0, String p1, int p2, Object p3, com.bytedance.sdk.openadsdk.core.model.AdModel p4) {}
  public Object getVideoTask() { return null; }
  public com.bytedance.sdk.openadsdk.core.model.AdModel getAdModel() { return new com.bytedance.sdk.openadsdk.core.model.AdModel(); }
  public int getCacheResult() { return 0; }
  public String getTrackId() { return null; }
  public int getCreateTime() { return 0; }
  public static class Builder {
    public Builder() {}
  }
}
