// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.event.video.stats.TellStats, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.event.video.stats;

public class TellStats {
  public TellStats() {}
  public void setReused(int p0) {}
  public void setLoadTime(long p0) {}
  public void setCachedSize(Object p0) {}
}
