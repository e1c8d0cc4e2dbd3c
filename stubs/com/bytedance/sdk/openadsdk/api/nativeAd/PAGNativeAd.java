// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAd {
  public PAGNativeAd() {}
}
