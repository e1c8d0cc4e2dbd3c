// Stand-in for the resource updater SDK's statistics upload (not in the first commit): an analytics
// service, not rebuilt; the update check's statistics go to the log.
package com.bykv.vk.openvk.preload.geckox.statistic;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel2;

public final class StatisticReporter {
  private StatisticReporter() {}

  public static void report(GeckoConfig config, StatisticModel2 model) {
    GeckoLogger.debug(StatisticReporter.class.getSimpleName(), model.statusCode, model.msg, model.requestId);
  }
}
