// Stand-in for the resource updater SDK's configuration (not in the first commit): the members that
// the copied steps read.
package com.bykv.vk.openvk.preload.geckox;

import android.content.Context;

import com.bykv.vk.openvk.preload.geckox.clean.cache.CleanupHandle;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.request.CacheStatus;
import com.bykv.vk.openvk.preload.geckox.statistic.IStatisticMonitor;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class GeckoConfig {
  private static final Executor EXECUTOR = Executors.newCachedThreadPool();

  /** Downloads a package into a buffer. */
  public INetWork downloader;

  /** Sends the update check and the statistics. */
  public INetWork network;

  /** Each step's last outcome, by step name, as the listeners record it. */
  public final java.util.Map<String, Object> chainStatus = new java.util.concurrent.ConcurrentHashMap<>();

  public Context context;
  /** Where each access key's channels are installed. */
  public File resourceDir;
  public String host;
  public String region;
  public String appId;
  public String appVersion;
  public String deviceId;
  public String uid;
  /** The access keys that the check asks for; dirNames are their directories under the update's root. */
  public List<String> accessKeys;
  public List<String> dirNames;
  public List<String> channels;
  public boolean statisticEnabled;
  public CleanupHandle cleanupHandle;
  public int cleanStrategy;
  /** Runs each package's download and install. */
  public Executor key = EXECUTOR;
  public JSONObject report;
  public IStatisticMonitor reporter;
  public CacheStatus cacheStatus;

  public static Executor getExecutor() {
    return EXECUTOR;
  }
}
