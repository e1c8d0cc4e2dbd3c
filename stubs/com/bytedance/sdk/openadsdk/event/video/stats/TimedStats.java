// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.event.video.stats.TimedStats, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

public class TimedStats {
  public TimedStats() {}
  public void setStartTime(long p0) {}
  public void setEndTime(long p0) {}
}
