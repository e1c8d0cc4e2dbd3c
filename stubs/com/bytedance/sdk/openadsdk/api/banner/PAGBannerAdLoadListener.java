// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
  void onError(int p0, String p1);
  void onAdLoaded(com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd p0);
}
