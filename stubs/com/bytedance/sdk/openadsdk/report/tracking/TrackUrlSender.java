// Stand-in for the ad SDK's tracking-URL uploader (com.bytedance.sdk.openadsdk.report.tracking.TrackUrlSender), which this
// copy lacks: there is no ad server here, so it keeps the URLs it is handed in a queue (pangle-core).
package com.bytedance.sdk.openadsdk.report.tracking;

import java.util.ArrayList;
import java.util.List;

public class TrackUrlSender {
  public static final List<String> sent = new ArrayList<>();

  public static synchronized void sendEvents(List<String> urls) {
    if (urls != null) {
      sent.addAll(urls);
    }
  }
}
