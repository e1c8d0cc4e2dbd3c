// Stand-in for the ad SDK's load result record (com.bytedance.sdk.openadsdk.core.model.AdResultHandler, not in the
// copy): the events to report with it; the SDK's stats server is not here, so a report
// hands the events on to nothing and clears them (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class AdResultHandler {
  public final List<String> events = new ArrayList<>();

  public void setErrorCode(int code) {}

  public List<String> getEvents() { return events; }

  public static void report(AdResultHandler handler) { handler.events.clear(); }
}
