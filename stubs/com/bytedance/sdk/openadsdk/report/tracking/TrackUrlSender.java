// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.tracking.TrackUrlSender, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report.tracking;

public class TrackUrlSender {
  public TrackUrlSender() {}
}
