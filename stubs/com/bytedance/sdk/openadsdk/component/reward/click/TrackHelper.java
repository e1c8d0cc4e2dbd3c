// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.component.reward.click.TrackHelper, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.click;

public class TrackHelper {
  public TrackHelper() {}
  public TrackHelper(Object p0) {}
}
