// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGNativeAdLoadListener {
  public PAGNativeAdLoadListener() {}
  public static void onAdLoaded(com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd p0) {}
}
