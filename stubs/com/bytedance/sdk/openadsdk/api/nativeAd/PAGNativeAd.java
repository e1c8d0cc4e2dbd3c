// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd (Pangle, not
// served): a placeholder native ad, loaded at once once the SDK is initialized (pangle-core, ads).
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGNativeAd {
  public PAGNativeAd() {}

  public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
    if (!PAGSdk.isInitSuccess()) {
      listener.onError(-1, "sdk not initialized");
      return;
    }
    listener.onAdLoaded(new PAGNativeAd());
  }
}
