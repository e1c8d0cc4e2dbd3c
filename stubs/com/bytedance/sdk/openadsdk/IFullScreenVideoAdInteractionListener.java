// Stand-in for the ad SDK's cross-process listener interface com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener (an AIDL interface) that the copy's callback dispatchers call (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IFullScreenVideoAdInteractionListener extends android.os.IInterface {
  void onAdShow();
  void onAdClose();
  void onAdVideoBarClick();
  void onDestroy();
}
