// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ad.TimedAdCreative, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

public class TimedAdCreative {
  public TimedAdCreative() {}
  public Object getUrl() { return null; }
}
