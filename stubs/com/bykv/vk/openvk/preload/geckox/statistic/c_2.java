// Stand-in for the resource updater SDK's upload of a run's statistics (not in the first commit): an
// analytics service, not rebuilt; the run's channel records go to the log and are dropped.
package com.bykv.vk.openvk.preload.geckox.statistic;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

public final class c_2 {
  private c_2() {}

  public static void a(GeckoConfig config, a_2 run) {
    a_2.remove(run);
    GeckoLogger.debug(c_2.class.getName(), run.sequence, run.channels.keySet());
  }
}
