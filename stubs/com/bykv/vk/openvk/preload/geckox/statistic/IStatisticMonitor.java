// Stand-in for the resource updater SDK's statistics monitor (not in the first commit): the host
// receives each event with its data.
package com.bykv.vk.openvk.preload.geckox.statistic;

import org.json.JSONObject;

public interface IStatisticMonitor {
  void upload(String eventName, JSONObject env);
}
