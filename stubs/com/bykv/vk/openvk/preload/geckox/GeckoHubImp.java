// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.GeckoHubImp, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox;

public class GeckoHubImp {
  private static com.bykv.vk.openvk.preload.geckox.GeckoHubImp shared;
  public GeckoHubImp() {}
  public com.bykv.vk.openvk.preload.falconx.loader.ILoader getGeckoResLoader() { return new com.bykv.vk.openvk.preload.falconx.loader.ILoader(); }
  public static void setRandomHost(String p0) {}
  public void releaseGeckoResLoader(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0) {}
  public com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel findResAndMsg(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0, String p1, String p2) { return new com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel(); }
  public int getResCount(com.bykv.vk.openvk.preload.falconx.loader.ILoader p0, String p1) { return 0; }
  public static void setThreadPoolExecutor(java.util.concurrent.ThreadPoolExecutor p0) {}
  public static com.bykv.vk.openvk.preload.geckox.GeckoHubImp inst(Object p0) { return shared == null ? (shared = new com.bykv.vk.openvk.preload.geckox.GeckoHubImp()) : shared; }
  public static Object preload(String p0, com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor p1, java.util.Set<String> p2, Object p3) { return null; }
}
