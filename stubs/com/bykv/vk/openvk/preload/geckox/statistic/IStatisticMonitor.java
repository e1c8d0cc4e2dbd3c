// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.statistic;

public class IStatisticMonitor {
  public IStatisticMonitor() {}
  public void upload(String p0, org.json.JSONObject p1) {}
}
