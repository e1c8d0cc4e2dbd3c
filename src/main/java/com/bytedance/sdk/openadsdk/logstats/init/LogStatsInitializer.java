/*
 * Receives thread pool statistics and forwards them to AdStatsManager as a stats entry. The
 * callback builds the entry only when getLogStats is called. If pool stats reporting is enabled in
 * settings and the stats produce JSON, that JSON becomes the ext field of a new ReportParams;
 * otherwise the callback returns null.
 */
package com.bytedance.sdk.openadsdk.logstats.init;

import com.bytedance.sdk.component.executor.ExecutorMonitor;
import com.bytedance.sdk.component.executor.stats.PoolStats;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;

public class LogStatsInitializer implements ExecutorMonitor {
   @Override
   public void onPoolStats(final PoolStats stats) {
      AdStatsManager.getInstance();
      AdStatsManager.dispatchStats(a2.a_2.k("", ""), false, new LogStatsCallback() {
         @Override
         public LogStats getLogStats() throws Exception {
           // stats.toJson() is called twice, once for this check and again to build the ext value.
           if (AppContext.getSettings().isThreadPoolStatsEnabled()&&stats!=null&&stats.toJson() != null) {
             return ReportParams.newInstance().setRequestId(a2.a_2.k("", "")).setExt(stats.toJson().toString());
           }
           return null;
         }
      });
   }
}
