// Stand-in for the ad SDK's feed ad load listener (com.bytedance.sdk.openadsdk.common.NativeLoadListener, not in the
// copy): told when a feed ad load fails; PAGNativeAdLoadListener extends it (pangle-core).
package com.bytedance.sdk.openadsdk.common;

public interface NativeLoadListener {
  void onError(int code, String message);
}
