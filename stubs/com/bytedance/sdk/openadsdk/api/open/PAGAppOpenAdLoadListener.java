// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
  void onError(int p0, String p1);
  void onAdLoaded(com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd p0);
}
