// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.open;

public class PAGAppOpenAd {
  public PAGAppOpenAd() {}
}
