// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.common.NativeLoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.common;

public class NativeLoadListener implements com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener {
  public NativeLoadListener() {}
  public void onError(int p0, String p1) {}
  public void onAdLoaded(com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd p0) {}
}
