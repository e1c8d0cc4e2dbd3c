// Stand-in for the resource updater SDK's cache job status (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.request;

public class CacheStatus {
  public volatile boolean running;

  public boolean isRunning() {
    return running;
  }
}
