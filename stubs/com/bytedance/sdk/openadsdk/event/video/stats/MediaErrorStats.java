// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.event.video.stats.MediaErrorStats, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

public class MediaErrorStats {
  public MediaErrorStats() {}
  public void setStartTime(long p0) {}
  public void setEndTime(long p0) {}
}
