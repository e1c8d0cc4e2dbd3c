// Stand-in for the resource updater SDK's hub (not in the first commit): it holds no offline packages, so no loader
// finds a resource and a preload has nothing to fetch (pangle-core).
package com.bykv.vk.openvk.preload.geckox;

import android.content.Context;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor;

import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public class GeckoHubImp {
  private static final GeckoHubImp INSTANCE = new GeckoHubImp();

  public static GeckoHubImp inst(Context context) { return INSTANCE; }

  public static void setRandomHost(String host) {}

  public static void setThreadPoolExecutor(ThreadPoolExecutor executor) {}

  public ILoader getGeckoResLoader() { return new ILoader() {}; }

  public void releaseGeckoResLoader(ILoader loader) {}

  public WebResourceResponseModel findResAndMsg(ILoader loader, String path, String tag) { return null; }

  public int getResCount(ILoader loader, String packageName) { return 0; }

  public void preload(String deviceId, IStatisticMonitor monitor, Set<String> packages, INetWork netWork) {}
}
