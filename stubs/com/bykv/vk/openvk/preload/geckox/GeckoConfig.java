// Stand-in for the resource updater SDK's configuration (not in the first commit): the members that
// the copied steps read.
package com.bykv.vk.openvk.preload.geckox;

import com.bykv.vk.openvk.preload.geckox.net.INetWork;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class GeckoConfig {
  private static final Executor EXECUTOR = Executors.newCachedThreadPool();

  /** Downloads a package into a buffer. */
  public INetWork downloader;

  /** Each step's last outcome, by step name, as the listeners record it. */
  public final java.util.Map<String, String> chainStatus = new java.util.concurrent.ConcurrentHashMap<>();

  public static Executor getExecutor() {
    return EXECUTOR;
  }
}
