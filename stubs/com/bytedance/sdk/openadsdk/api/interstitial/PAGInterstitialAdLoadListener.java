// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
  void onError(int p0, String p1);
  void onAdLoaded(com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd p0);
}
