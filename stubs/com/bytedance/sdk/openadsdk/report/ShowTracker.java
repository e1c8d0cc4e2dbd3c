// Stand-in for the ad SDK's show tracker (com.bytedance.sdk.openadsdk.report.ShowTracker, not in the copy): counts
// each ad's shows by its id (pangle-core).
package com.bytedance.sdk.openadsdk.report;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShowTracker {
  public static final Map<String, Integer> shows = new ConcurrentHashMap<>();

  public static void track(AdModel model, String eventName) {
    if (model != null && model.getId() != null) {
      shows.merge(model.getId(), 1, Integer::sum);
    }
  }
}
