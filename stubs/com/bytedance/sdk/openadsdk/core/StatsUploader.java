// Stand-in for the ad SDK's stats uploader, which this copy lacks (the copy's own ReportSender hands records to the
// SDK's upload queue, which is not built here): it builds each reported record and keeps it in a queue (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StatsUploader implements EventTracker {
  public static final StatsUploader INSTANCE = new StatsUploader();

  public final List<JSONObject> queued = new ArrayList<>();

  @Override
  public void reportStats(LogStatsCallback callback) {
    reportStats(callback, false);
  }

  @Override
  public synchronized void reportStats(LogStatsCallback callback, boolean highPriority) {
    try {
      LogStats stats = callback.getLogStats();
      if (stats != null) {
        queued.add(stats.toJson());
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  public synchronized void release() {
    queued.clear();
  }
}
