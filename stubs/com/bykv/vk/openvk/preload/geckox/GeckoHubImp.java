// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.GeckoHubImp, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox;

public class GeckoHubImp {
  public GeckoHubImp() {}
  public Object getGeckoResLoader() { return null; }
  public static void setRandomHost(String p0) {}
  public void releaseGeckoResLoader(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0) {}
  public Object findResAndMsg(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0, String p1, String p2) { return null; }
  public Object getResCount(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0, String p1) { return null; }
  public static void setThreadPoolExecutor(java.util.concurrent.ThreadPoolExecutor p0) {}
  public static com.bykv.vk.openvk.preload.geckox.GeckoHubImp inst(Object p0) { return null; }
  public static Object preload(String p0, com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor p1, java.util.Set<String> p2, Object p3) { return null; }
}
