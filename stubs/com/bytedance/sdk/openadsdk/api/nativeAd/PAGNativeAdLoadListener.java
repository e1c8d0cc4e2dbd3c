// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener (Pangle, not served) (pangle-core, ads).
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAdLoadListener extends com.bytedance.sdk.openadsdk.common.NativeLoadListener {
  void onError(int code, String message);

  void onAdLoaded(com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd ad);
}
